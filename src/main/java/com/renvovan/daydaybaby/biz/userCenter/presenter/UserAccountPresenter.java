package com.renvovan.daydaybaby.biz.userCenter.presenter;

import android.content.Context;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.userCenter.api.UserAccountApi;
import com.renvovan.daydaybaby.biz.userCenter.domain.CanRefund;
import com.renvovan.daydaybaby.biz.userCenter.view.UserCenterView;
import com.renvovan.daydaybaby.biz.vip.api.OrderApi;
import com.renvovan.daydaybaby.biz.vip.domain.OrderInfo;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.http.domain.ResponseEmpty;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends the account and call-record requests of the expert call feature. Every answer goes to the
 * view's onDataReceived on the main thread: a UserAccount, a list (payments, amounts, call
 * records), an OrderInfo, or the texts "atm_success" and "canRefund".
 */
public class UserAccountPresenter {
    /** Recharge orders are order type 3 (1 VIP, 2 activity). */
    public static final int ORDER_TYPE_RECHARGE = 3;

    final Context context;
    final UserCenterView view;
    private final UserAccountApi api;

    public UserAccountPresenter(Context context, UserCenterView view) {
        this.context = context;
        this.view = view;
        api = ServiceFactory.create(UserAccountApi.class);
    }

    public void getUserAccount(long queryTime) {
        send(api.getUserAccount(new Request.Builder().withParam("queryTime", queryTime).build()));
    }

    public void getUserAccountDetailInfo(long queryTime) {
        send(api.getUserAccountDetailInfo(new Request.Builder().withParam("queryTime", queryTime).build()));
    }

    /**
     * Asks whether a withdrawal is possible now. When it is not, the view gets "canRefund" and
     * shows the withdrawal schedule instead of the button.
     */
    public void loadBalance() {
        api.canRefund(new Request.Builder().build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<CanRefund>() {
                    @Override
                    public void onSuccess(CanRefund canRefund) {
                        if (!view.isDestroy() && canRefund != null && canRefund.getCanRefund() != 1) {
                            view.onDataReceived("canRefund");
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ErrorHandler.handleError(context, code, msg);
                    }
                });
    }

    public void getPayChannels() {
        send(api.getPayChannels(new Request.Builder().build()));
    }

    /**
     * Places a recharge order of amount yuan for userId; the OrderInfo goes to the view, which
     * then pays it through WeChat.
     */
    public void placeRechargeOrder(long userId, double amount) {
        view.showWaitDialog();
        send(ServiceFactory.create(OrderApi.class).placeOrder(new Request.Builder()
                .withParam("productId", String.valueOf(userId))
                .withParam("orderType", ORDER_TYPE_RECHARGE)
                .withParam("totalFee", String.valueOf(amount))
                .build()));
    }

    /**
     * Withdraws the balance to the WeChat account openId; success reaches the view as
     * "atm_success".
     */
    public void withdraw(String openId) {
        view.showWaitDialog();
        api.withdraw(new Request.Builder().withParam("openId", openId).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty responseEmpty) {
                        if (!view.isDestroy()) {
                            view.dismissWaitDialog();
                            view.onDataReceived("atm_success");
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (!view.isDestroy()) {
                            view.dismissWaitDialog();
                            ErrorHandler.handleError(context, code, msg);
                        }
                    }
                });
    }

    public void getCallBellList(long queryTime) {
        send(api.getCallBellList(new Request.Builder().withParam("queryTime", queryTime).build()));
    }

    public void getUserReceiveCallBellList(long queryTime, int receiveState) {
        send(api.getUserReceiveCallBellList(new Request.Builder()
                .withParam("queryTime", queryTime)
                .withParam("receiveState", receiveState)
                .build()));
    }

    /**
     * Hands the answer to the view. A failed list request reaches the view as null (its empty
     * state) after the error is shown.
     */
    private <T> void send(Observable<T> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<T>() {
                    @Override
                    public void onSuccess(T data) {
                        if (!view.isDestroy()) {
                            view.dismissWaitDialog();
                            view.onDataReceived(data);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (!view.isDestroy()) {
                            view.dismissWaitDialog();
                            ErrorHandler.handleError(context, code, msg);
                            view.onDataReceived(null);
                        }
                    }
                });
    }
}
