/*
 * Subscriber that UserCenterPresenter.deleteSaveRecord attaches to the collection-delete request;
 * it holds the presenter that issued the request.
 */
package com.renvovan.daydaybaby.biz.userCenter.presenter;

import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

class DeleteSaveRecordCallback extends ApiSubscriber<Object> {
    final UserCenterPresenter presenter;

    DeleteSaveRecordCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object saveRecords) {

    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
    }
}
