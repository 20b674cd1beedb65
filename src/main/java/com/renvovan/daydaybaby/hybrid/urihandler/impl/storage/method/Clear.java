/*
 * Answers the page's storage.mapStorage.clear call. It parses the JSON argument, empties the
 * WebLocalStorage singleton, and reports success by loading a javascript: URL into the WebView.
 * The parsed argument is kept in a field because callBack reads its req_fun afterwards, so
 * doMethod must assign it before callBack runs.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.storage.method;

import android.webkit.WebView;

import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.JsCallBack;
import com.renvovan.daydaybaby.hybrid.utils.JsonUtils;
import com.renvovan.daydaybaby.hybrid.utils.WebLocalStorage;

/**
 * 类描述：清空当前webview的所有数据
 *
 */
public class Clear implements IUriMethod {

    private WebView webView;

    public Clear(WebView webView) {
        this.webView = webView;
    }

    @Override
    public String getName() {
        return "storage.mapStorage.clear";
    }

    private SetItemParams param;

    @Override
    public boolean doMethod(String object) {
        // If the JSON cannot be parsed into the parameter type, nothing is cleared and false is
        // returned.
        param = JsonUtils.jsonToObject(object, SetItemParams.class);
        if (param != null) {
            // Clearing happens only after a successful parse, so a malformed request leaves stored
            // data intact.
            WebLocalStorage.getInstance().clearData();
            callBack("");
            return true;
        } else {
            return false;
        }
    }

    private void callBack(String result) {
        // req_fun names the page-side callback; it is echoed back as res_fun so the page can match
        // this reply to its request.
        String req_fun = param.getReq_fun();
        JsCallBack jsCallBack = new JsCallBack();
        JsCallBack.Result res = new JsCallBack.Result();
        res.setEvent("");
        res.setData(result);
        jsCallBack.setResult(res);
        jsCallBack.setRes_fun(req_fun);
        jsCallBack.setRtnCode("200");
        // The JSON reply sits inside a single-quoted JavaScript argument, so it is escaped first.
        // For example, a single quote (code 0x27) becomes a backslash-u escape ending in 0027.
        String url = String.format("javascript:HybridJS.core.invokeWeb('%s','%s')", getName(), escapeJsString(jsCallBack.toString()));
        webView.loadUrl(url);
    }

    /**
     * Each backslash, quote, percent sign, angle bracket, control character below 0x20 and
     * U+2028/U+2029 is replaced by a six-character backslash-u escape with four lowercase hex
     * digits; all other characters pass through unchanged. Percent signs are escaped because
     * javascript: URLs are percent-decoded before they run, and U+2028/U+2029 act as line
     * terminators inside JavaScript strings.
     */
    static String escapeJsString(String value) {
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
     * Target type for parsing the request JSON; its req_fun field names the page callback.
     */
    private class SetItemParams {

        private String key;

        private String req_fun;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getReq_fun() {
            return req_fun;
        }

        public void setReq_fun(String req_fun) {
            this.req_fun = req_fun;
        }
    }
}
