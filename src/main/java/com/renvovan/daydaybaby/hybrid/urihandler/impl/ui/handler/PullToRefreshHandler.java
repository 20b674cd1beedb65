/*
 * Groups the pull-to-refresh methods under /ui/pullToRefresh: one ends a refresh and the other
 * reports whether a refresh is in progress. Both act on the shared IHybridView; only the query
 * needs the WebView, to send its answer back to the page.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.handler;

import android.content.Context;
import android.webkit.WebView;

import com.renvovan.daydaybaby.hybrid.urihandler.IHybridView;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.BaseUriHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method.IsRefresh;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method.RefresDone;

/**
 * 类描述：PullToRefresh移动端下拉刷新的API
 *
 */
public class PullToRefreshHandler extends BaseUriHandler {

    private IHybridView hybridView;

    private WebView webView;

    public PullToRefreshHandler(Context context, IHybridView hybridView, WebView webView) {
        super(context);
        this.hybridView = hybridView;
        this.webView = webView;
    }

    @Override
    public String getHandlerName() {
        return "/ui/pullToRefresh";
    }

    @Override
    public void registerMethod() {
        // RefresDone gets no WebView because it sends no reply to the page.
        registerMethod(new RefresDone(hybridView));
        registerMethod(new IsRefresh(hybridView, webView));
    }
}
