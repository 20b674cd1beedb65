/*
 * Wires the first registration screen's views into RegisterStep1Activity's fields and attaches a
 * click listener to each clickable view. The constructor finds every view in source through Finder
 * and keeps a private reference to each view that gets a listener. unbind undoes both steps: it
 * clears the activity fields, detaches the listeners and finally clears target. Each of the four
 * clickable views gets its own RegisterStep1ClickListener, which chooses the action from the view
 * id. Adding a click target therefore needs both a lookup here and a matching case in that
 * listener.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

/**
 * Binds RegisterStep1Activity's views and routes its clicks to RegisterStep1ClickListener. unbind
 * works only once.
 */
public class RegisterStep1Activity_ViewBinding<T extends RegisterStep1Activity> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind, so a null here means the bindings are gone
   * and a second unbind throws.
   */
  protected T target;

  /**
   * These references exist only so unbind can detach the listeners; the three image views have no
   * field on the activity.
   */
  private View buttonNextView;
  private View imageViewWeixinView;
  private View imageViewQQView;
  private View imageViewWeiboView;

  public RegisterStep1Activity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.editTextAccount = finder.findRequiredViewAsType(source, R.id.editTextAccount, "field 'editTextAccount'", EditText.class);
    // buttonNext is both an activity field and a click target, so it is found once as a plain View
    // and then cast, instead of being looked up twice.
    view = finder.findRequiredView(source, R.id.buttonNext, "field 'buttonNext' and method 'nextStep'");
    target.buttonNext = finder.castView(view, R.id.buttonNext, "field 'buttonNext'", Button.class);
    buttonNextView = view;
    view.setOnClickListener(new RegisterStep1ClickListener(this, target));
    // The social-login images only need click handling, so they are found without a cast and not
    // stored on the activity.
    view = finder.findRequiredView(source, R.id.imageViewWeixin, "method 'onWeChatLogin'");
    imageViewWeixinView = view;
    view.setOnClickListener(new RegisterStep1ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.imageViewQQ, "method 'onQQLogin'");
    imageViewQQView = view;
    view.setOnClickListener(new RegisterStep1ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.imageViewWeibo, "method 'onWeiBoLogin'");
    imageViewWeiboView = view;
    view.setOnClickListener(new RegisterStep1ClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.editTextAccount = null;
    target.buttonNext = null;
    // The listeners are detached before the references are dropped, so the views stop holding
    // RegisterStep1ClickListener objects, which hold the activity.
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
    imageViewWeixinView.setOnClickListener(null);
    imageViewWeixinView = null;
    imageViewQQView.setOnClickListener(null);
    imageViewQQView = null;
    imageViewWeiboView.setOnClickListener(null);
    imageViewWeiboView = null;
    this.target = null;
  }
}
