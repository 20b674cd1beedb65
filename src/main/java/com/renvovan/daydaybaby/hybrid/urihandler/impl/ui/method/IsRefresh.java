/*
 * Answers ui.pullToRefresh.isRefreshing by reading the refresh state from the IHybridView and
 * sending it to the page as the text true or false inside a JsCallBack result. The state is read
 * before the request is parsed.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method;

import android.webkit.WebView;

import com.renvovan.daydaybaby.hybrid.urihandler.IHybridView;
import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.JsCallBack;
import com.renvovan.daydaybaby.hybrid.utils.JsonUtils;

/**
 * 类描述：刷新信息
 *
 */
public class IsRefresh implements IUriMethod {

    private IHybridView hybridView;

    private WebView webView;

    public IsRefresh(IHybridView hybridView, WebView webView) {
        this.hybridView = hybridView;
        this.webView = webView;
    }

    @Override
    public String getName() {
        return "ui.pullToRefresh.isRefreshing";
    }

    @Override
    public boolean doMethod(String object) {
        boolean refreshing = hybridView.isRefreshing();

        Param params = JsonUtils.jsonToObject(object, Param.class);
        // An unparseable request gets no reply, yet doMethod still returns true; this method never
        // returns false.
        if (params != null) {
            onCallBack(params, refreshing);
        }
        return true;
    }

    private void onCallBack(Param params, boolean refreshing) {
        String res_fun = params.getReq_fun();
        JsCallBack jsCallBack = new JsCallBack();
        jsCallBack.setRes_fun(res_fun);
        jsCallBack.setRtnCode("200");
        JsCallBack.Result result = new JsCallBack.Result();
        result.setEvent("");
        // String.valueOf yields "true" or "false", so the page receives the state as text in data,
        // together with an empty event.
        result.setData(String.valueOf(refreshing));
        jsCallBack.setResult(result);
        // The reply JSON is escaped so its quotes do not end the single-quoted argument of
        // invokeWeb.
        String url = String.format("javascript:HybridJS.core.invokeWeb('%s','%s')", getName(), escapeJsString(jsCallBack.toString()));
        webView.loadUrl(url);
    }

    /**
     * Replaces backslashes, quotes, percent signs, angle brackets, control characters and
     * U+2028/U+2029 with four-hex-digit backslash-u escapes; all other characters are copied
     * unchanged.
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
                    || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Only req_fun is read; it names the page callback that is echoed back as res_fun.
     */
    private class Param {
        private String req_fun;

        public String getReq_fun() {
            return req_fun;
        }

        public void setReq_fun(String req_fun) {
            this.req_fun = req_fun;
        }
    }
}
