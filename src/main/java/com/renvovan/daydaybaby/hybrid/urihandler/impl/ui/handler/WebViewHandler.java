/*
 * Registers the methods that open and exit a web view under /ui/webview. The open method receives
 * the WebView and the context; the exit method receives neither.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.handler;

import android.content.Context;
import android.webkit.WebView;

import com.renvovan.daydaybaby.hybrid.urihandler.impl.BaseUriHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method.WebViewExit;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method.WebViewOpen;

public class WebViewHandler extends BaseUriHandler {


    private WebView webView;

    public WebViewHandler(Context context, WebView webView) {
        super(context);
        this.webView = webView;
    }

    @Override
    public void registerMethod() {
        registerMethod(new WebViewOpen(webView, context));
        // WebViewExit takes no arguments; it works through the ActivityStack singleton rather than
        // this handler's views.
        registerMethod(new WebViewExit());
    }

    @Override
    public String getHandlerName() {
        return "/ui/webview";
    }
}
