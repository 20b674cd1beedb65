/*
 * ButterKnife binding for MainActivity. The constructor finds the required FragmentTabHost with id
 * main_tab_view and assigns it to mainTab. unbind clears that field and then the target.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import android.support.v4.app.FragmentTabHost;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mainTab = finder.findRequiredViewAsType(source, R.id.main_tab_view, "field 'mainTab'", FragmentTabHost.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainTab = null;

    this.target = null;
  }
}
