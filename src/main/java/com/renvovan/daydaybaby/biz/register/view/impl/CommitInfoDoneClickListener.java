/*
 * Sends a click on its view to CommitInfoActivity.done with that view; the Butter Knife debouncing
 * base discards clicks until it re-enables.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommitInfoDoneClickListener extends DebouncingOnClickListener {
  final CommitInfoBinder binder;

  final CommitInfoActivity activity;

  CommitInfoDoneClickListener(CommitInfoBinder binder, CommitInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.done(view);
  }
}
