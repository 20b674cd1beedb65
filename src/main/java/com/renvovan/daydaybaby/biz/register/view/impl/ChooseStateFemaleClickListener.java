/*
 * Sends each click on its view to ChooseStateActivity.female with that view, after the Butter
 * Knife debouncing base has filtered out clicks arriving before it re-enables.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseStateFemaleClickListener extends DebouncingOnClickListener {
  final ChooseStateActivityUnbinder binder;

  final ChooseStateActivity activity;

  ChooseStateFemaleClickListener(ChooseStateActivityUnbinder binder,
      ChooseStateActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.female(view);
  }
}
