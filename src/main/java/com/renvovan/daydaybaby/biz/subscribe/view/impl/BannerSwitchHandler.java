/*
 * Moves the banner pager to ChoiceBannerView.currentPage on every message, whatever its what
 * value, so senders must set currentPage before posting.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import android.os.Handler;
import android.os.Message;

class BannerSwitchHandler extends Handler {
  final ChoiceBannerView bannerView;

  BannerSwitchHandler(ChoiceBannerView choiceBannerView) {
    bannerView = choiceBannerView;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    bannerView.viewPager.setCurrentItem(bannerView.currentPage);
  }
}
