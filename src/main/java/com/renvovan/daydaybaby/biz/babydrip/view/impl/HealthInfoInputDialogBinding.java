/*
 * ButterKnife-style view binding for HealthInfoInputDialog: the constructor finds the height and
 * weight fields and the done button in source and routes the button's clicks to onDoneEvent, and
 * unbind reverses all of it.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class HealthInfoInputDialogBinding<T extends HealthInfoInputDialog> implements Unbinder {
  protected T target;

  private View doneView;

  public HealthInfoInputDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.heightET = finder.findRequiredViewAsType(source, R.id.et_height, "field 'heightET'", EditText.class);
    target.weightET = finder.findRequiredViewAsType(source, R.id.et_weight, "field 'weightET'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_done, "field 'donebtn' and method 'onDoneEvent'");
    target.donebtn = finder.castView(view, R.id.btn_done, "field 'donebtn'", LinearLayout.class);
    // The done view is kept here so unbind can still detach its click listener after the target's
    // field is cleared.
    doneView = view;
    view.setOnClickListener(new DoneClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.heightET = null;
    target.weightET = null;
    target.donebtn = null;

    doneView.setOnClickListener(null);
    doneView = null;

    this.target = null;
  }
}
