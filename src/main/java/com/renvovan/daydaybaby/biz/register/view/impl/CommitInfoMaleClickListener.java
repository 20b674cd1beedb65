/*
 * Calls CommitInfoActivity.male with the clicked view; the Butter Knife debouncing base ignores
 * clicks until its posted re-enable runs.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommitInfoMaleClickListener extends DebouncingOnClickListener {
  final CommitInfoBinder binder;

  final CommitInfoActivity activity;

  CommitInfoMaleClickListener(CommitInfoBinder binder, CommitInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.male(view);
  }
}
