/*
 * Shows a banner list on the presenter's view, or on failure reports the error and dismisses the
 * wait dialog. Both paths do nothing once the view reports it is destroyed.
 */
package com.renvovan.daydaybaby.biz.subscribe.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.common.domain.Banner;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

import java.util.List;

/**
 * 获取订阅页banner回调
 */
class BannerCallback extends ApiSubscriber<List<Banner>> {
    SubscribeHomePresenter presenter;
    @Override
    public void onSuccess(List<Banner> data) {
        if (!presenter.view.isDestroy()) {
            presenter.view.showBanners(data);
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        if (!presenter.view.isDestroy()) {
            ErrorHandler.handleError(presenter.context, code, msg);
            presenter.view.dismissWaitDialog();
        }
    }
}
