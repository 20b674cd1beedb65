/*
 * Passes a click on its view to ChooseStateActivity.hasPregnancy with that view; the Butter Knife
 * debouncing base discards clicks that come before it re-enables itself.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseStateHasPregnancyClickListener extends DebouncingOnClickListener {
  final ChooseStateActivityUnbinder binder;

  final ChooseStateActivity activity;

  ChooseStateHasPregnancyClickListener(ChooseStateActivityUnbinder binder,
      ChooseStateActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.hasPregnancy(view);
  }
}
