/*
 * Subscriber for the cancel-collect request. On success it dismisses the wait dialog and shows the
 * uncollected state with the server's new count. It then posts a favorite-count event that carries
 * the live ID and state 0. On failure it dismisses the dialog and routes the error to the shared
 * handler. Both branches do nothing once the detail view reports it is destroyed.
 */
package com.renvovan.daydaybaby.biz.discover.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.discover.domain.FavoriteResponse;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.Favorite;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

import org.greenrobot.eventbus.EventBus;

class CancelCollectCallback extends ApiSubscriber<FavoriteResponse> {

    final LivePresenter presenter;
    /**
     * The response holds no live ID, so the ID is captured when the request is made and used in
     * the posted event.
     */
    final long liveId;

    CancelCollectCallback(LivePresenter presenter, long liveId) {
        this.presenter = presenter;
        this.liveId = liveId;
    }

    @Override
    public void onSuccess(FavoriteResponse response) {
        if (!presenter.detailView.isDestroy()) {
            presenter.detailView.dismissWaitDialog();
            presenter.detailView.updateFavorite(0, response.getCollectNum());

            Favorite favorite = new Favorite();
            favorite.setId(liveId);
            favorite.setState(0);
            EventBus.getDefault().post(new EventBusUserInfo(favorite,
                    EventBusUserInfo.UserInfoEnum.FAVIORITER_NUM));
        }
    }

    @Override
    public void onFailure(String code, String message) {
        if (!presenter.detailView.isDestroy()) {
            presenter.detailView.dismissWaitDialog();
            ErrorHandler.handleError(presenter.context, code, message);
        }
    }
}
