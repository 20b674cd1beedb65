/*
 * Fills UserAccountPayFragment's view fields from the source layout and routes the toolbar back
 * button to target.onBack(). The layout ids match those of the account page's binder, with
 * payGridview in place of atm, atmDes and recyclerView.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renvovan.daydaybaby.R;

/**
 * Binds UserAccountPayFragment's views and click handlers (ButterKnife 8.2.1 binder). unbind reverses it.
 */
public class UserAccountPayFragment_ViewBinding<T extends UserAccountPayFragment> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Held so unbind can detach the exact view's listener.
   */
  private View view_toolbar_back;

  public UserAccountPayFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.accountNum = finder.findRequiredViewAsType(source, R.id.fragment_user_account_accountnum, "field 'accountNum'", TextView.class);
    target.actionDes = finder.findRequiredViewAsType(source, R.id.fragment_user_account_action_des, "field 'actionDes'", TextView.class);
    target.des1 = finder.findRequiredViewAsType(source, R.id.fragment_user_account_des1, "field 'des1'", TextView.class);
    target.des2 = finder.findRequiredViewAsType(source, R.id.fragment_user_account_des2, "field 'des2'", TextView.class);
    // Looked up as a View and then cast, so the same object is stored in back and gets the click
    // handler.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'back'");
    target.back = finder.castView(view, R.id.toolbar_back, "field 'back'", ImageView.class);
    view_toolbar_back = view;
    target.title = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    // The grid the recharge amounts are shown in. A missing id throws here rather than at first
    // use.
    target.payGridview = finder.findRequiredViewAsType(source, R.id.user_account_pay_gridview, "field 'payGridview'", GridView.class);
    view_toolbar_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls onBack, not back as the account page does.
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountNum = null;
    target.actionDes = null;
    target.des1 = null;
    target.des2 = null;
    target.back = null;
    target.title = null;
    target.payGridview = null;
    // Removing the listener stops the view from holding target through the anonymous class.
    view_toolbar_back.setOnClickListener(null);
    view_toolbar_back = null;

    this.target = null;
  }
}
