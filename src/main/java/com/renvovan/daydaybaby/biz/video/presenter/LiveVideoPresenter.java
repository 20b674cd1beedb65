/*
 * Fetches the other side of a call and submits the record of a finished call through LiveCallApi.
 * Each request is built with Request.Builder, run on the io scheduler and observed on the main
 * thread, so the ApiSubscriber callbacks may touch views. Both successes go to the same
 * view.onDataReceived, so the view has to tell a LiveTargetUser from a LiveRecordInfo by its type.
 * Every callback first checks isGone, and a failed record submission also closes the activity.
 */
package com.renvovan.daydaybaby.biz.video.presenter;

import android.support.v4.app.FragmentActivity;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.userCenter.view.UserCenterView;
import com.renvovan.daydaybaby.biz.video.api.LiveCallApi;
import com.renvovan.daydaybaby.biz.video.domain.LiveTargetUser;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Server side of the video call screen; answers go to the view's onDataReceived (LiveTargetUser,
 * LiveRecordInfo).
 */
public class LiveVideoPresenter {

    final FragmentActivity activity;
    final UserCenterView view;
    /**
     * Built once in the constructor and reused by both requests.
     */
    private final LiveCallApi api;

    public LiveVideoPresenter(FragmentActivity activity, UserCenterView view) {
        this.activity = activity;
        this.view = view;
        api = ServiceFactory.create(LiveCallApi.class);
    }

    /** Name and icon of the other side. */
    public void getTargetUserInfo(long userId) {
        // Sends only userId; the name and icon of the answer reach the view unchanged.
        api.fetchTargetUser(new Request.Builder().withParam("userId", userId).build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<LiveTargetUser>() {
                    @Override
                    public void onSuccess(LiveTargetUser targetUser) {
                        // The answer can come after the user has left the screen; then it is
                        // dropped instead of being delivered to a finishing activity.
                        if (!isGone()) {
                            view.onDataReceived(targetUser);
                        }
                    }

                    @Override
                    public void onFailure(String code, String description) {
                        if (!isGone()) {
                            ErrorHandler.handleError(activity, code, description);
                        }
                    }
                });
    }

    /**
     * Records a finished outgoing call.
     *
     * @param userId    the called teacher
     * @param seconds   seconds talked
     * @param connected 1 when the call was answered, else 0
     */
    public void submitCallRecord(long userId, int seconds, int connected) {
        // The seconds go under the key time: a 95-second answered call sends userId, time 95 and
        // connected 1.
        api.submitCallRecord(new Request.Builder().withParam("userId", userId).withParam("time", seconds)
                .withParam("connected", connected).build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<LiveRecordInfo>() {
                    @Override
                    public void onSuccess(LiveRecordInfo recordInfo) {
                        if (!isGone()) {
                            view.onDataReceived(recordInfo);
                        }
                    }

                    @Override
                    public void onFailure(String code, String description) {
                        if (!isGone()) {
                            ErrorHandler.handleError(activity, code, description);
                            // no evaluation without a record: the call screen closes
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * True when there is no activity or it is finishing; each callback checks it because the
     * request can outlive the screen.
     */
    private boolean isGone() {
        return activity == null || activity.isFinishing();
    }
}
