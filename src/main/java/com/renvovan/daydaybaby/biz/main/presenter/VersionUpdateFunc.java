/*
 * flatMap step between the version check and the banner request. A null reply or update type 0
 * clears the new-version flag and switches to getPopBanner; any other type shows the update prompt
 * if the view is alive, sets the flag and returns an empty stream, so PopBannerCallback gets no
 * onSuccess.
 */
package com.renvovan.daydaybaby.biz.main.presenter;

import com.renvovan.daydaybaby.common.domain.Banner;
import com.renvovan.daydaybaby.common.domain.VersionUpdate;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;

import rx.Observable;
import rx.functions.Func1;

class VersionUpdateFunc implements Func1 {

  final VersionBannerPresenter presenter;

  VersionUpdateFunc(VersionBannerPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Func1 is used without type parameters, so the input is cast; any value that is not a
   * VersionUpdate throws ClassCastException.
   */
  @Override
  public Object call(Object o) {
    return handleVersionUpdate((VersionUpdate) o);
  }

  public Observable<Banner> handleVersionUpdate(VersionUpdate versionUpdate) {
    Observable ins = null;
    if (versionUpdate == null || versionUpdate.getUpdateType() == 0) {//无升级直接去拿banner
      // The flag is set on both branches, so it always reflects the latest check.
      AppPreferences.getInstance().setNewVersionUpdate(false);//更新标志即可
      ins = presenter.api.getPopBanner(new Request.Builder().build());
    } else {//有升级直接展示升级不拿banner
      if(!presenter.view.isDestroy()) {
        presenter.view.showVersionUpdate(versionUpdate);
      }
      AppPreferences.getInstance().setNewVersionUpdate(true);
      ins = Observable.empty();//直接返回空流 onCompleted 不走onNext
    }
    return ins;
  }

}
