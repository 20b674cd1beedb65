/*
 * Sends a click on its view to CommitInfoActivity.backClick with that view; the Butter Knife
 * debouncing base ignores clicks until its posted re-enable runs.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommitInfoBackClickListener extends DebouncingOnClickListener {
  final CommitInfoBinder binder;

  final CommitInfoActivity activity;

  CommitInfoBackClickListener(CommitInfoBinder binder, CommitInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.backClick(view);
  }
}
