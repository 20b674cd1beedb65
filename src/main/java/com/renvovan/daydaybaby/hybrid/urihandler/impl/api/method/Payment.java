/*
 * Bridges a web page's payment request to the native payment flow. doMethod parses the JSON
 * parameter and keeps it. It then passes order type, package type and item id to the hybrid view's
 * onPay, with itself as the result callback. When the host later calls onSuccess or onFailure, the
 * JS function the page named for that outcome is run in the WebView. The kept parameter links the
 * request to its later callback, so only the most recent request's function names are used.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.api.method;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.renvovan.daydaybaby.common.domain.UrlParams;
import com.renvovan.daydaybaby.hybrid.urihandler.IHybridView;
import com.renvovan.daydaybaby.hybrid.urihandler.IPayResultCallBack;
import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.JsCallBack;
import com.renvovan.daydaybaby.hybrid.utils.JsonUtils;

/**
 * 支付，页面调起原生支付：
 * {
 * "orderType" :"int",
 * "packageType" :"String",
 * "itemId" :"long",
 * "req_fun_success":"String",
 * "req_fun_error":"String"
 * }
 * 支付结果回调 req_fun_success 或 req_fun_error 指定的 JS 方法。
 */
public class Payment implements IPayResultCallBack, IUriMethod {

    private Context context;
    private IHybridView hybridView;
    private WebView webView;
    /**
     * Set by doMethod and read by the result callbacks; null until the first request parses.
     */
    private PaymentParam paymentParam;

    public Payment(Context context, WebView webView, IHybridView hybridView) {
        this.context = context;
        this.webView = webView;
        this.hybridView = hybridView;
    }

    @Override
    public String getName() {
        return "api.pay.payment";
    }

    @Override
    public boolean doMethod(String param) {
        PaymentParam parsed = JsonUtils.jsonToObject(param, PaymentParam.class);
        // Unparseable input leaves any earlier request's parameter in place and reports the call
        // as not handled.
        if (parsed == null) {
            return false;
        }
        paymentParam = parsed;
        UrlParams urlParams = new UrlParams();
        urlParams.setOrderType(parsed.orderType);
        urlParams.setPackageType(parsed.packageType);
        urlParams.setItemId(parsed.itemId);
        // Passing this makes the host report back through onSuccess or onFailure.
        hybridView.onPay(urlParams, this);
        return true;
    }

    @Override
    public void onSuccess() {
        // A result that arrives before any request resolves to a null function name, which
        // callBack ignores.
        callBack(paymentParam == null ? null : paymentParam.req_fun_success);
    }

    @Override
    public void onFailure() {
        callBack(paymentParam == null ? null : paymentParam.req_fun_error);
    }

    private void callBack(String resFun) {
        // No named function or no WebView means there is nothing to call back, so the result is
        // dropped.
        if (TextUtils.isEmpty(resFun) || webView == null) {
            return;
        }
        JsCallBack jsCallBack = new JsCallBack();
        jsCallBack.setRes_fun(resFun);
        // Both outcomes send code "200"; the page tells them apart only by which function is
        // called.
        jsCallBack.setRtnCode("200");
        webView.loadUrl(String.format(JS_CALL_BACK_FORMAT, getName(),
                jsCallBack.toString()));
    }

    private static class PaymentParam {
        private int orderType;
        private String packageType;
        private long itemId;
        private String req_fun_success;
        private String req_fun_error;
    }
}
