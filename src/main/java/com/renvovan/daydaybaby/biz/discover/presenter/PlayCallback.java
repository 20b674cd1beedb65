/*
 * Subscriber for the play request that ignores both success and failure, so the result never
 * reaches the presenter or any view.
 */
package com.renvovan.daydaybaby.biz.discover.presenter;

import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.http.domain.ResponseEmpty;

class PlayCallback extends ApiSubscriber<ResponseEmpty> {

    final LivePresenter presenter;

    PlayCallback(LivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResponseEmpty responseEmpty) {
    }

    @Override
    public void onFailure(String code, String message) {
    }
}
