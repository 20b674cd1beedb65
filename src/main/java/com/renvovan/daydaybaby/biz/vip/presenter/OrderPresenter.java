/*
 * Places an order on behalf of a view: placeOrder shows the wait dialog, builds a Request with
 * product id, order type and phone number, and sends it through the Retrofit-created OrderApi. The
 * call runs on the IO scheduler and its result is delivered on the main thread to an
 * OrderCallback, which closes the dialog. The view and context fields are package-visible so that
 * this callback can reach them.
 */
package com.renvovan.daydaybaby.biz.vip.presenter;

import android.content.Context;

import com.renvovan.daydaybaby.biz.vip.api.OrderApi;
import com.renvovan.daydaybaby.biz.vip.domain.OrderInfo;
import com.renvovan.daydaybaby.biz.vip.view.OrderView;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderPresenter {

    Context context;
    OrderView view;

    private OrderApi api;

    public OrderPresenter(Context context, OrderView view) {
        this.context = context;
        this.view = view;

        api = ServiceFactory.create(OrderApi.class);
    }

    public void placeOrder(String productId, int orderType, String phoneNum) {
        view.showWaitDialog();
        Observable<OrderInfo> observable = api.placeOrder(new Request.Builder()
                .withParam("productId", productId)
                .withParam("orderType", orderType)
                .withParam("phoneNum", phoneNum)
                .build());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderCallback(this));
    }
}
