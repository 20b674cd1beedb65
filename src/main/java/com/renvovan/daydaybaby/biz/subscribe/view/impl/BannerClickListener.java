/*
 * Handles a tap on one banner page: the owning ChoiceBannerView opens the banner, then TCAgent
 * logs an analytics event that carries the banner id.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import android.view.View;

import com.renvovan.daydaybaby.common.domain.Banner;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

class BannerClickListener implements android.view.View.OnClickListener {
  final ChoiceBannerView.BannerPagerAdapter pagerAdapter;
  final Banner banner;

  BannerClickListener(ChoiceBannerView.BannerPagerAdapter bannerPagerAdapter, Banner banner) {
    pagerAdapter = bannerPagerAdapter;
    this.banner = banner;
  }

  @Override
  public void onClick(View view) {
    pagerAdapter.bannerView.openBanner(banner);
    // The id is sent as a string, e.g. banner id 12 is logged as "12".
    Map hashMap = new HashMap();
    hashMap.put("id", String.valueOf(banner.getId()));
    TCAgent.onEvent(pagerAdapter.bannerView.getContext(), "精选-广告位", "", hashMap);
  }
}
