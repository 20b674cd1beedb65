package com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;
import com.renvovan.daydaybaby.hybrid.utils.HybridUtils;
import com.renvovan.daydaybaby.hybrid.utils.JsonUtils;

/**
 * 参数：
 * { "targetType" : "String", "url" : "String", "hasRefresh" : "bool", "hasLoading" : "bool"}
 * targetType参数可选值只能为1或者2其中
 * 1. 当前webView载入url
 * 2. 新开一个webView.
 */
public class WebViewOpen implements IUriMethod {
    private WebView webView;

    public static final String SINGLE_INSTANCE = "1";

    public static final String NEW_INSTANCE = "2";

    private Context context;
    /**
     * Leaves context null, so the router and new-activity routes receive a null context when this
     * constructor is used.
     */
    public WebViewOpen(WebView webView ) {
        this.webView = webView;
    }

    public WebViewOpen(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    @Override
    public String getName() {
        return "ui.webview.open";
    }

    @Override
    public boolean doMethod(String args) {
        Param param = JsonUtils.jsonToObject(args, Param.class);
        if (param == null) return false;
        String targetType = param.getTargetType();
        // Uri.decode undoes percent-encoding, so "a%2Fb" becomes "a/b" before the scheme and host
        // checks below.
        String url = Uri.decode(param.getUrl());
        boolean hasRefresh = Boolean.parseBoolean(param.getHasRefresh());
        boolean hasLoading = Boolean.parseBoolean(param.getHasLoading());

        // The host checks are plain substring tests on the whole url, so a match anywhere in it,
        // including the query, sends it to DeepLinkRouter before targetType is looked at.
        if(url != null && (url.startsWith("daydaybb://") || url.contains("duiba.com") || url.contains("koudaitong.com"))){
            DeepLinkRouter.openLink(context, url, null, 28);
        }else if (SINGLE_INSTANCE.equalsIgnoreCase(targetType)) {
            webView.loadUrl(url);
        } else if (NEW_INSTANCE.equalsIgnoreCase(targetType)) {
            // The flags were parsed with parseBoolean, so only "true", in any letter case, turns
            // them on.
            HybridUtils.openHybridActivity(context, url, hasRefresh, hasLoading);
        }
        return true;
    }

    private class Param {

        private String targetType;

        private String url;

        private String hasRefresh;

        private String hasLoading;

        public String getHasLoading() {
            return hasLoading;
        }

        public void setHasLoading(String hasLoading) {
            this.hasLoading = hasLoading;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTargetType() {
            return targetType;
        }

        public void setTargetType(String targetType) {
            this.targetType = targetType;
        }

        public String getHasRefresh() {
            return hasRefresh;
        }

        public void setHasRefresh(String hasRefresh) {
            this.hasRefresh = hasRefresh;
        }
    }
}
