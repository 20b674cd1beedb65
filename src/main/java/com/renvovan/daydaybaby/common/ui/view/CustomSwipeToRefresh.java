package com.renvovan.daydaybaby.common.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * SwipeRefreshLayout around a WebView: a pull refreshes only while the page is scrolled to its top.
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    private WebView webView;

    public CustomSwipeToRefresh(Context context) {
        super(context);
    }

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean canChildScrollUp() {
        if (webView != null) {
            return webView.getScrollY() > 0;
        }
        return super.canChildScrollUp();
    }
}
