/*
 * Turns the credit detail list into rows for the view, adding a date-header entry before the first
 * record of each new day; queryTime decides whether the first record gets one. On failure
 * ErrorHandler reports the error and the view then receives null.
 */
package com.renvovan.daydaybaby.biz.userCenter.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.userCenter.domain.Integration;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

import java.util.ArrayList;

class IntegrationRecordCallback extends ApiSubscriber<ArrayList<Integration>> {
    final UserCenterPresenter presenter;
    final long queryTime;

    IntegrationRecordCallback(UserCenterPresenter presenter, long queryTime) {
        this.presenter = presenter;
        this.queryTime = queryTime;
    }

    @Override
    public void onSuccess(ArrayList<Integration> integrationRecords) {
        // A null or empty reply produces an empty list, not null.
        ArrayList<Integration> integrations = new ArrayList<>();
        if (integrationRecords != null && integrationRecords.size() > 0) {
            for (int i = 0; i < integrationRecords.size(); i++) {
                // Records and the date headers added below all get layout type 4.
                integrationRecords.get(i).setLayoutType(4);
                if (integrations.size() > 0) {
                    // The last entry is always a real record, because each header is added
                    // together with the record after it, so its timestamp can be compared.
                    if (presenter.isSameDay(integrations.get(integrations.size() - 1).getTimeStamp(), integrationRecords.get(i).getTimeStamp())) {
                        integrations.add(integrationRecords.get(i));
                    } else {
                        Integration dateTime = new Integration();
                        dateTime.setLayoutType(4);
                        dateTime.setRequestDate(integrationRecords.get(i).getRequestDate());
                        integrations.add(dateTime);
                        integrations.add(integrationRecords.get(i));
                    }
                } else {
                    // With queryTime 0 the first record always gets a header. With a positive
                    // queryTime it gets one only if its day differs from queryTime's day. A
                    // negative queryTime gives it no header. Example: queryTime on day A and
                    // records A3, A4, B1 give [A3, A4, header B, B1].
                    if (0 == queryTime) {
                        // 显示日期
                        Integration dateTime = new Integration();
                        dateTime.setLayoutType(4);
                        dateTime.setRequestDate(integrationRecords.get(i).getRequestDate());
                        integrations.add(dateTime);
                    } else if (queryTime > 0 && !presenter.isSameDay(queryTime, integrationRecords.get(i).getTimeStamp())) {
                        Integration dateTime = new Integration();
                        dateTime.setLayoutType(4);
                        dateTime.setRequestDate(integrationRecords.get(i).getRequestDate());
                        integrations.add(dateTime);
                    }

                    integrations.add(integrationRecords.get(i));
                }
            }
        }
        // infoView is used without a null check, so the presenter must have been built with a
        // ResultCallback.
        presenter.infoView.onResult(integrations);

    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        ErrorHandler.handleError(presenter.context, errorCode, errorMsg);
        presenter.infoView.onResult(null);
    }
}
