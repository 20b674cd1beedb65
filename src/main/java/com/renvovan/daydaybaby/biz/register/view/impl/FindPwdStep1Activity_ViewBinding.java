/*
 * Wires FindPwdStep1Activity's account field and verify button by id from source, installing one
 * FindPwdStep1ClickListener on the button. The button view is kept so unbind can remove that
 * listener; unbind also nulls the activity's fields and the target.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

/**
 * Binds FindPwdStep1Activity's views and routes its clicks to FindPwdStep1ClickListener. unbind
 * works only once.
 */
public class FindPwdStep1Activity_ViewBinding<T extends FindPwdStep1Activity> implements Unbinder {
  protected T target;

  private View buttonVerifyView;

  public FindPwdStep1Activity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.editTextAccount = finder.findRequiredViewAsType(source, R.id.editTextAccount, "field 'editTextAccount'", EditText.class);
    // Required lookup: binding fails if source has no buttonVerify view.
    view = finder.findRequiredView(source, R.id.buttonVerify, "field 'buttonVerify' and method 'verify'");
    target.buttonVerify = finder.castView(view, R.id.buttonVerify, "field 'buttonVerify'", Button.class);
    buttonVerifyView = view;
    view.setOnClickListener(new FindPwdStep1ClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.editTextAccount = null;
    target.buttonVerify = null;
    buttonVerifyView.setOnClickListener(null);
    buttonVerifyView = null;
    this.target = null;
  }
}
