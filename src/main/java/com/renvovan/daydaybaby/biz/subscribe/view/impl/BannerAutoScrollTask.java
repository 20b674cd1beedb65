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
      // Wraps to the first banner, e.g. 3 banners and page 2 gives 0. Needs at least one banner,
      // or the modulo divides by zero.
      choiceBannerView.currentPage = (choiceBannerView.currentPage + 1) % bannerView.banners.size();
      bannerView.handler.obtainMessage().sendToTarget();
    }
  }
}
