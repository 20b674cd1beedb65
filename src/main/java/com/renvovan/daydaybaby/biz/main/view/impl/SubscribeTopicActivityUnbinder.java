/*
 * ButterKnife binding for SubscribeTopicActivity. The constructor finds two required views, the
 * ViewPager vp_content and the ViewPagerIndicator tab_indicator_view, and assigns them to
 * viewPager and indicator. unbind clears both fields and then the target.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.ui.view.indicator.ViewPagerIndicator;

public class SubscribeTopicActivityUnbinder<T extends SubscribeTopicActivity> implements Unbinder {
  protected T target;

  public SubscribeTopicActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
    target.indicator = finder.findRequiredViewAsType(source, R.id.tab_indicator_view, "field 'indicator'", ViewPagerIndicator.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // This guards against a second unbind, since target is null once the first one finishes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.indicator = null;

    this.target = null;
  }
}
