/*
 * Registers the alert and confirm dialog methods under the handler path /ui/dialog. Both receive
 * the handler's context and the WebView.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.handler;

import android.content.Context;
import android.webkit.WebView;

import com.renvovan.daydaybaby.hybrid.urihandler.impl.BaseUriHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method.Alert;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method.Confirm;

/**
 * 类描述：Dialog API 操作
 *
 */
public class DialogHandler extends BaseUriHandler {

    private WebView webView;

    public DialogHandler(Context context, WebView webView) {
        super(context);
        this.webView = webView;
    }

    @Override
    public String getHandlerName() {
        return "/ui/dialog";
    }

    @Override
    public void registerMethod() {
        // context is the field inherited from BaseUriHandler, filled by the super(context) call in
        // the constructor.
        registerMethod(new Alert(context, webView));
        registerMethod(new Confirm(context, webView));
    }
}
