/*
 * Debounced click handler that forwards each accepted tap on the ly_favorite view to the
 * activity's favorite method; the base class drops rapid repeat taps.
 */
package com.renvovan.daydaybaby.biz.discover.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavoriteClickListener extends DebouncingOnClickListener {
  final AccompanyActivityViewBinding binding;
  final AccompanyActivity activity;

  FavoriteClickListener(AccompanyActivityViewBinding binding, AccompanyActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.favorite(view);
  }
}
