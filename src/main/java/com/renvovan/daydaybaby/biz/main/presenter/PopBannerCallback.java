/*
 * Final subscriber of the version-then-banner chain. It shows a banner only when isShowPopBanner
 * allows its id and then records that id through setShowPopBanner, sends errors to ErrorHandler,
 * and does nothing once the view is destroyed.
 */
package com.renvovan.daydaybaby.biz.main.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.common.domain.Banner;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.preferences.UserScopedPreferences;

class PopBannerCallback extends ApiSubscriber<Banner> {

  final VersionBannerPresenter presenter;

  PopBannerCallback(VersionBannerPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(Banner banner) {
    if(!presenter.view.isDestroy()) {
      // A null banner or one without a URL counts as nothing to show, including the case where the
      // chain ends without a banner.
      if (banner != null && banner.getUrl() != null) {
        //判断本次是否显示过
        if (UserScopedPreferences.getInstance().isShowPopBanner(banner.getId())) {//未显示才显示
          presenter.view.showBanner(banner);
          UserScopedPreferences.getInstance().setShowPopBanner(banner.getId());//记录当前ID已显示
        }
      }
    }
  }

  @Override
  public void onFailure(String code, String message) {
    if(!presenter.view.isDestroy()) {
      ErrorHandler.handleError(presenter.context, code, message);
    }
  }
}
