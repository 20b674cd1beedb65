/*
 * Handler for the /api/pay namespace that holds a WebView and page view so its single Payment
 * method can reach them.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.api.handler;

import android.content.Context;
import android.webkit.WebView;

import com.renvovan.daydaybaby.hybrid.urihandler.IHybridView;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.BaseUriHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.api.method.Payment;

/**
 * Hybridjs->api.pay.*
 *
 */
public class PayHandler extends BaseUriHandler {
    private IHybridView hybridView;
    private WebView webView;

    public PayHandler(Context context, WebView webView, IHybridView iHybridView) {
        super(context);
        this.webView = webView;
        this.hybridView = iHybridView;
    }

    @Override
    public void registerMethod() {
        // Payment is built from the references stored by the constructor, and each
        // registerMethod() call builds a fresh instance and registers it under its name.
        Payment payment = new Payment(context, webView, hybridView);
        registerMethod(payment);
    }

    @Override
    public String getHandlerName() {
        return "/api/pay";
    }

}
