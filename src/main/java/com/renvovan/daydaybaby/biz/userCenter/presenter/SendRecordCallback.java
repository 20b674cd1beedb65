/*
 * Tags each sent-message record with layout type 1 and hands the list to the presenter's view. On
 * failure ErrorHandler reports the error and the view receives null.
 */
package com.renvovan.daydaybaby.biz.userCenter.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserSendRecord;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

import java.util.ArrayList;

class SendRecordCallback extends ApiSubscriber<ArrayList<UserSendRecord>> {
    final UserCenterPresenter presenter;

    SendRecordCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ArrayList<UserSendRecord> userInfoRecords) {
        // The list must be non-null, because its size is read directly; an empty list is passed on
        // unchanged.
        for (int i = 0; i < userInfoRecords.size(); i++) {
            userInfoRecords.get(i).setLayoutType(1);
        }
        presenter.infoView.onResult(userInfoRecords);
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        ErrorHandler.handleError(presenter.context, errorCode, errorMsg);
        presenter.infoView.onResult(null);
    }
}
