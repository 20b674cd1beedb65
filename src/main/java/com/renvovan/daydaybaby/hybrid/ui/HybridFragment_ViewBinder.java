/*
 * ButterKnife binder for HybridFragment: bind hands the target, finder and source to a new
 * HybridFragment_ViewBinding and returns it as the Unbinder.
 */
package com.renvovan.daydaybaby.hybrid.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HybridFragment_ViewBinder implements ViewBinder<HybridFragment> {
  @Override public Unbinder bind(Finder finder, HybridFragment target, Object source) {
    return new HybridFragment_ViewBinding<>(target, finder, source);
  }
}
