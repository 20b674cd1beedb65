/*
 * Keeps the guide's dot indicator in step with the pager. On the last page it reveals the controls
 * that fit the stored login status.
 */
package com.renvovan.daydaybaby.biz.start.view.impl;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.renvovan.daydaybaby.common.preferences.AppPreferences;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
  final GuideActivity activity;

  GuidePageChangeListener(GuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    // Indexes indicators by page position, which relies on createIndicators having made exactly
    // one child per guide image.
    activity.checkedButtonId = activity.radioGroupBanner.getChildAt(position).getId();
    activity.radioGroupBanner.check(activity.checkedButtonId);
    // On the last page, logged-in users get the enter button and everyone else gets the login
    // layout. Each is slid in through showViewDelayed while the other control is hidden.
    if (activity.checkedButtonId == activity.radioGroupBanner.getChildAt(activity.guideImages.length - 1).getId()) {
      if (AppPreferences.getInstance().getLoginStatus()) {
        activity.linearLayoutUnLogin.setVisibility(View.GONE);
        activity.showViewDelayed(activity.buttonEnter);
      } else {
        activity.showViewDelayed(activity.linearLayoutUnLogin);
        activity.buttonEnter.setVisibility(View.GONE);
      }
    } else {
      // INVISIBLE keeps the login layout's space reserved, while GONE removes the enter button
      // from the layout.
      activity.linearLayoutUnLogin.setVisibility(View.INVISIBLE);
      activity.buttonEnter.setVisibility(View.GONE);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
