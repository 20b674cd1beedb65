package com.renvovan.daydaybaby.biz.subscribe.view.impl;

class BannerAutoScrollTask implements Runnable {
  final ChoiceBannerView bannerView;

  BannerAutoScrollTask(ChoiceBannerView choiceBannerView) {
    bannerView = choiceBannerView;
  }

  @Override
  public void run() {
    // Skips a tick while the user scrolls or drags, so auto-advance does not fight the gesture.
    if (!bannerView.scrolling && !bannerView.dragging) {
      ChoiceBannerView choiceBannerView = bannerView;
      int count = bannerView.banners.size();
      // Wraps to the first banner, e.g. 3 banners and page 2 gives 0. With no banners yet the tick
      // is skipped, so the task keeps running until banners arrive.
      if (count > 0) {
        choiceBannerView.currentPage = (choiceBannerView.currentPage + 1) % count;
        bannerView.handler.obtainMessage().sendToTarget();
      }
    }
  }
}
