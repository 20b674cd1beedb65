/*
 * Sends the teacher requests through one TeacherApi instance made in the constructor. Each request
 * runs on the Rx io scheduler, and its result comes back on the Android main thread so the
 * callbacks may touch views. Three of the requests share send, which hands every result to the
 * UserCenterView; the gift check and the accepting-status call have their own subscribers. A
 * presenter is built for either a view or an AcceptingStatusCallback, never both, so the other
 * target stays null. Without a callback getAcceptingStatus does nothing, and without a view the
 * answers are dropped.
 */
package com.renvovan.daydaybaby.biz.teacher.presenter;

import android.content.Context;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.teacher.api.TeacherApi;
import com.renvovan.daydaybaby.biz.teacher.domain.AcceptingStatus;
import com.renvovan.daydaybaby.biz.teacher.domain.GiftCounpon;
import com.renvovan.daydaybaby.biz.teacher.domain.TeacherInfo;
import com.renvovan.daydaybaby.biz.teacher.view.imp.AcceptingStatusCallback;
import com.renvovan.daydaybaby.biz.userCenter.view.UserCenterView;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Teacher requests. Answers go to the view's onDataReceived on the main thread (a list of
 * TeacherInfo, a TeacherInfo, a MoreTeachersInfo page, or the gift flag as an Integer); the
 * accepting status goes to the AcceptingStatusCallback this presenter was built with.
 */
public class TeacherPresenter {
    /**
     * view is null when the presenter is built with the callback constructor, and
     * acceptingStatusCallback is null when it is built with the view constructor.
     */
    final Context context;
    final UserCenterView view;
    final AcceptingStatusCallback acceptingStatusCallback;
    private final TeacherApi api;

    public TeacherPresenter(Context context, UserCenterView view) {
        this(context, view, null);
    }

    public TeacherPresenter(Context context, AcceptingStatusCallback callback) {
        this(context, null, callback);
    }

    private TeacherPresenter(Context context, UserCenterView view, AcceptingStatusCallback callback) {
        this.context = context;
        this.view = view;
        this.acceptingStatusCallback = callback;
        // One API proxy per presenter, shared by every request it sends.
        api = ServiceFactory.create(TeacherApi.class);
    }

    public void getRecommendTeacherInfo() {
        send(api.getRecommendTeacherInfo(new Request.Builder().build()));
    }

    /**
     * The view gets the coupon flag as an Integer (1: a coupon was given).
     */
    public void isGiftCaushCoupon() {
        // Unlike send, this path does not dismiss the wait dialog or pass null on failure, and a
        // null coupon delivers nothing.
        api.isGiftCashCoupon(new Request.Builder().build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<GiftCounpon>() {
                    @Override
                    public void onSuccess(GiftCounpon counpon) {
                        if (view != null && !view.isDestroy() && counpon != null) {
                            view.onDataReceived(Integer.valueOf(counpon.getIsGifting()));
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Reported even when the view is missing or destroyed, because this
                        // subscriber has no view guard.
                        ErrorHandler.handleError(context, code, msg);
                    }
                });
    }

    public void getTeacherInfo(long infantcareId) {
        send(api.getTeacherInfo(new Request.Builder().withParam("infantcareId", infantcareId).build()));
    }

    public void getTeachersInfo(int page) {
        send(api.getTeachersInfo(new Request.Builder().withParam("page", page).build()));
    }

    /**
     * The callback is called in a fixed order: onStart before the request goes out, then
     * onAcceptingStatus or onFailure on the main thread. teacherInfo is captured, so the callback
     * gets back the same object it asked about.
     */
    public void getAcceptingStatus(final TeacherInfo teacherInfo) {
        if (teacherInfo == null || acceptingStatusCallback == null) {
            return;
        }
        acceptingStatusCallback.onStart();
        api.getAcceptingStatus(new Request.Builder().withParam("infantcareId", teacherInfo.getInfantcareId()).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<AcceptingStatus>() {
                    @Override
                    public void onSuccess(AcceptingStatus status) {
                        // No destroy check here; AcceptingStatusCallback checks its fragment
                        // before touching it.
                        acceptingStatusCallback.onAcceptingStatus(teacherInfo, status);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // The callback closes its wait dialog before the error is shown.
                        acceptingStatusCallback.onFailure();
                        ErrorHandler.handleError(context, code, msg);
                    }
                });
    }

    /**
     * A failure is shown and then reaches the view as null (its empty state).
     */
    private <T> void send(Observable<T> observable) {
        // Generic over the payload, so one subscriber serves lists, single items and pages; T is
        // whatever the API method declares.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<T>() {
                    @Override
                    public void onSuccess(T data) {
                        if (view != null && !view.isDestroy()) {
                            view.dismissWaitDialog();
                            view.onDataReceived(data);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // A destroyed or missing view gets nothing here, not even the ErrorHandler
                        // message, unlike the gift check.
                        if (view != null && !view.isDestroy()) {
                            view.dismissWaitDialog();
                            ErrorHandler.handleError(context, code, msg);
                            view.onDataReceived(null);
                        }
                    }
                });
    }
}
