/*
 * Stores a string under a key in WebLocalStorage for a web page and then confirms it. doMethod
 * parses {key, value, req_fun} and writes the value. callBack then loads a javascript: URL calling
 * HybridJS.core.invokeWeb with this method's name and a JSON reply carrying empty data, an empty
 * event and rtnCode "200". The parsed params stay in a field that callBack reads for req_fun, and
 * each call replaces the previous one.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.storage.method;

import android.webkit.WebView;

import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.JsCallBack;
import com.renvovan.daydaybaby.hybrid.utils.JsonUtils;
import com.renvovan.daydaybaby.hybrid.utils.WebLocalStorage;

public class SetItem implements IUriMethod {

    private WebView webView;

    private SetItemParams param;

    public SetItem(WebView webView) {
        this.webView = webView;
    }

    @Override
    public String getName() {
        return "storage.mapStorage.setItem";
    }

    @Override
    public boolean doMethod(String args) {
        param = JsonUtils.jsonToObject(args, SetItemParams.class);
        if (null != param) {
            // Key and value go to storage exactly as parsed, so a missing key or value is passed
            // on as null.
            WebLocalStorage.getInstance().setStringValue(param.getKey(), param.getValue());
            // The confirmation carries no data and only tells the page that the write ran.
            callBack("");
            return true;
        } else {
            return false;
        }
    }

    /**
     * The result argument becomes the reply's data field. The only call in this class passes an
     * empty string.
     */
    private void callBack(String  result) {
        String res_fun = param.getReq_fun();
        JsCallBack jsCallback = new JsCallBack();
        JsCallBack.Result jsResult = new JsCallBack.Result();

        jsResult.setEvent("");
        jsResult.setData(result);
        jsCallback.setResult(jsResult);
        jsCallback.setRes_fun(res_fun);
        jsCallback.setRtnCode("200");
        String json = jsCallback.toString();
        String url = String.format("javascript:HybridJS.core.invokeWeb('%s','%s')", getName(), json);

        webView.loadUrl(url);
    }

    private class SetItemParams {

        private String key;

        private String value;

        // JS 回调函数名
        private String req_fun;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getReq_fun() {
            return req_fun;
        }

        public void setReq_fun(String req_fun) {
            this.req_fun = req_fun;
        }

    }
}
