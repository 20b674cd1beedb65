/*
 * Runs the startup check for MainView. It posts the client type and installed version code to
 * checkVersion, lets VersionUpdateFunc either show an update prompt or switch to the pop-up banner
 * request, and delivers any banner to PopBannerCallback on the main thread.
 */
package com.renvovan.daydaybaby.biz.main.presenter;

import android.content.Context;

import com.renvovan.daydaybaby.biz.main.api.MainApi;
import com.renvovan.daydaybaby.biz.main.view.MainView;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VersionBannerPresenter {

  Context context;
  MainView view;
  /**
   * Package-visible so that VersionUpdateFunc can issue the banner request through the same
   * service.
   */
  MainApi api;

  public VersionBannerPresenter(MainView view, Context context) {
    this.view = view;
    this.context = context;
    api = ServiceFactory.create(MainApi.class);
  }

  /**
   * clientType is always sent as 0. Because of the flatMap, the banner request starts only after
   * the version reply arrives, and only when no update is offered.
   */
  public void checkVersionAndPopBanner() {
    //先检测版本更新，再检测弹窗
    api.checkVersion(
        new Request.Builder().withParam("clientType", 0)
            .withParam("versionCode", AppUtils.getVersionCode(context)).build())
        .flatMap(new VersionUpdateFunc(this))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new PopBannerCallback(this));
  }

}
