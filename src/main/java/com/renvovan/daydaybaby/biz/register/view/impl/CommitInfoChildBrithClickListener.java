/*
 * Forwards a click on its view to CommitInfoActivity.childBrith with that view; the Butter Knife
 * debouncing base drops clicks until its posted re-enable runs.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommitInfoChildBrithClickListener extends DebouncingOnClickListener {
  final CommitInfoBinder binder;

  final CommitInfoActivity activity;

  CommitInfoChildBrithClickListener(CommitInfoBinder binder, CommitInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.childBrith(view);
  }
}
