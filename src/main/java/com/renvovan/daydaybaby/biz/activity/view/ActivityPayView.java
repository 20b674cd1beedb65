/*
 * Callbacks for a payment screen: show a loading state, show the fetched ActivityPayInfo, and hide
 * loading.
 */
package com.renvovan.daydaybaby.biz.activity.view;

import com.renvovan.daydaybaby.biz.activity.domain.ActivityPayInfo;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;

public interface ActivityPayView extends BaseView {
  void showPayLoading();

  void showPayInfo(ActivityPayInfo payInfo);

  void hidePayLoading();
}
