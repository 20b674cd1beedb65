/*
 * Receives every item of the merged banner, channel and article stream that
 * SubscribeHomePresenter.loadHomeData builds on a first load. The items arrive as Object, in
 * whatever order the requests finish. Each item is routed by its runtime type, and the wrapper
 * classes let the two list results be told apart.
 */
package com.renvovan.daydaybaby.biz.subscribe.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.subscribe.domain.ArticlePage;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class HomeCallback extends ApiSubscriber<Object> {
    final SubscribeHomePresenter presenter;

    HomeCallback(SubscribeHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        if (!presenter.view.isDestroy()) {
            // This runs for each item, so the dialog is dismissed by whichever response arrives
            // first.
            presenter.view.dismissWaitDialog();

            if (data instanceof SubscribeHomePresenter.BannerList) {
                presenter.view.showBanners(((SubscribeHomePresenter.BannerList) data).getData());
            } else if (data instanceof SubscribeHomePresenter.ChannelList) {
                presenter.view.showChannels(((SubscribeHomePresenter.ChannelList) data).getData());
            } else if (data instanceof ArticlePage) {
                presenter.view.showArticlePage((ArticlePage) data);
            }
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        // Under merge, one failing request ends the whole stream, so results still pending are
        // never shown.
        if (!presenter.view.isDestroy()) {
            ErrorHandler.handleError(presenter.context, code, msg);
            presenter.view.finishLoading();
        }
    }
}
