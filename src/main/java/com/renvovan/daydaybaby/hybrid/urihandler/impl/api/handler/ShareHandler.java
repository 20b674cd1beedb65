/*
 * Handler for the /api/sharePlatform namespace; registerMethod() wires a SharePage to the page
 * view and WebView given at construction, so share requests reach the page and results go back to
 * the web content.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.api.handler;

import android.content.Context;
import android.webkit.WebView;

import com.renvovan.daydaybaby.hybrid.urihandler.IHybridView;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.BaseUriHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.api.method.SharePage;

/**
 * Hybridjs->api.sharePlatform.*
 *
 */
public class ShareHandler extends BaseUriHandler {
    private IHybridView hybridView;
    private WebView webView;

    /**
     * Argument order is page view then WebView, the reverse of PayHandler.
     */
    public ShareHandler(Context context, IHybridView hybridView, WebView webView) {
        super(context);
        this.hybridView = hybridView;
        this.webView = webView;
    }

    @Override
    public void registerMethod() {
        SharePage sharePage = new SharePage(context, hybridView, webView);
        registerMethod(sharePage);
    }

    @Override
    public String getHandlerName() {
        return "/api/sharePlatform";
    }
}
