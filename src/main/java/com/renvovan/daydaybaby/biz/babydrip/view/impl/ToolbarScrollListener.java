/*
 * Scroll listener that restyles the activity's title bar and fades the header as the list scrolls,
 * based on where bottomSpaceView sits on screen; scroll state changes are ignored.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.widget.AbsListView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.utils.AppUtils;

class ToolbarScrollListener implements AbsListView.OnScrollListener {
  final MyBabyDripActivity activity;

  ToolbarScrollListener(MyBabyDripActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    final int[] position = new int[2];
    activity.bottomSpaceView.getLocationOnScreen(position);
    // bottomY is the screen Y of bottomSpaceView's top edge and is compared with the status bar
    // height.
    final int bottomY = position[1];
    final int toolbarHeight = AppUtils.getScreenStatusBarHeight(activity);
    // Near the top of the list, the title bar stays transparent with white controls and a hidden,
    // disabled child selector while bottomSpaceView is below the status bar; otherwise it turns
    // opaque with red controls.
    if (firstVisibleItem <= 1) {
      if (bottomY > toolbarHeight) {
        activity.titleBar.setBackgroundResource(R.color.transparent);
        activity.sendButton
            .setTextColor(activity.getResources().getColor(R.color.text_color_white));
        activity.backButton
            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_back_white, 0, 0, 0);
        activity.titleBarSelectChild.setAlpha(0);
        activity.titleBarSelectChild.setEnabled(false);
      } else {
        activity.titleBar.setBackgroundResource(R.color.background_color);
        activity.sendButton.setTextColor(
            activity.getResources().getColor(R.color.toolbar_title_color_red));
        activity.backButton
            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_back_red, 0, 0, 0);
        activity.titleBarSelectChild.setAlpha(1);
        activity.titleBarSelectChild.setEnabled(true);
      }
    } else {
      // Further down, only the background is reset, and the control colors keep whatever they were
      // last set to.
      activity.titleBar.setBackgroundResource(R.color.background_color);
    }
    // fade the header views with the scroll position
    final float alpha = (float) bottomY / activity.reserved;
    activity.avatarView.setAlpha(alpha);
    activity.babyBookView.setAlpha(alpha);
    activity.selectChildLayout.setAlpha(alpha);
  }
}
