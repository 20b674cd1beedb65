/*
 * Tags each collection record with layout type 2 and hands the list to the presenter's view. On
 * failure ErrorHandler reports the error and the view receives null.
 */
package com.renvovan.daydaybaby.biz.userCenter.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserSaveRecord;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

import java.util.ArrayList;

class SaveRecordCallback extends ApiSubscriber<ArrayList<UserSaveRecord>> {
    final UserCenterPresenter presenter;

    SaveRecordCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ArrayList<UserSaveRecord> userSaveRecords) {
        // The list must be non-null, because its size is read directly; an empty list is passed on
        // unchanged.
        for (int i = 0; i < userSaveRecords.size(); i++) {
            userSaveRecords.get(i).setLayoutType(2);
        }
        presenter.infoView.onResult(userSaveRecords);
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        ErrorHandler.handleError(presenter.context, errorCode, errorMsg);
        presenter.infoView.onResult(null);
    }
}
