/*
 * Answers a web page's request to read a stored value. doMethod parses {key, req_fun}, picks a
 * value by key, and callBack returns it by loading a javascript: URL that calls
 * HybridJS.core.invokeWeb with this method's name and a JSON reply. The key "identity" yields
 * Base64 JSON of the login token, user id and tourist flag, and "topicList" yields the cached
 * topic JSON in Base64. Every other key reads WebLocalStorage, which defaults to an empty string.
 * callBack reads req_fun from the param field, so it depends on doMethod having just parsed
 * successfully.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.storage.method;

import android.util.Base64;
import android.webkit.WebView;

import com.renvovan.daydaybaby.biz.main.cache.TopicCache;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.JsCallBack;
import com.renvovan.daydaybaby.hybrid.utils.JsonUtils;
import com.renvovan.daydaybaby.hybrid.utils.WebLocalStorage;
import com.google.gson.Gson;

public class GetItem implements IUriMethod {

    private WebView webView;

    /**
     * Set on each doMethod call and read by callBack, so a later call replaces the earlier
     * request's req_fun.
     */
    private SetItemParams param;

    public GetItem(WebView webView) {
        this.webView = webView;
    }

    @Override
    public String getName() {
        return "storage.mapStorage.getItem";
    }

    @Override
    public boolean doMethod(String args) {
        param = JsonUtils.jsonToObject(args, GetItem.SetItemParams.class);
        if (null != param) {
            String result = "";
            String key = param.getKey();
            // Matching is case-insensitive, so "IDENTITY" also returns login data instead of a
            // stored value. A null key matches neither special case and falls through to storage.
            if ("identity".equalsIgnoreCase(key)) {
                TouristParam touristParam = new TouristParam();
                touristParam.setToken(AppPreferences.getInstance().getLoginToken());
                touristParam.setUserId(AppPreferences.getInstance().getUserId());
                // Sent as 1 when the tourist login is active, otherwise 0. NO_WRAP on the
                // following lines keeps the Base64 text on one line, so it fits inside the quoted
                // argument of the JS call.
                touristParam.setIsTourist(AppPreferences.getInstance().isTouristLogin() ? 1 : 0);
                // base64 编码
                result = Base64.encodeToString(new Gson().toJson(touristParam).getBytes(), Base64.NO_WRAP);
            } else if ("topicList".equalsIgnoreCase(key)) {
                result = Base64.encodeToString(TopicCache.getTopicListJson().getBytes(), Base64.NO_WRAP);
            } else {
                // Values read from storage are returned as stored, without the Base64 step used
                // for the two special keys.
                result = WebLocalStorage.getInstance().getStringValue(param.getKey(), "");
            }
            callBack(result);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Wraps the result as data with an empty event, rtnCode "200" and the page's req_fun. The JSON
     * is then passed through Clear.escapeJsString before it is placed as the second single-quoted
     * argument of invokeWeb.
     */
    private void callBack(String result) {
        String res_fun = param.getReq_fun();
        JsCallBack jsCallback = new JsCallBack();
        JsCallBack.Result jsResult = new JsCallBack.Result();

        jsResult.setEvent("");
        jsResult.setData(result);
        jsCallback.setResult(jsResult);
        jsCallback.setRes_fun(res_fun);
        jsCallback.setRtnCode("200");
        String json = jsCallback.toString();
        String url = String.format("javascript:HybridJS.core.invokeWeb('%s','%s')", getName(), Clear.escapeJsString(json));

        webView.loadUrl(url);
    }

    /**
     * Target type for the parsed args. Only key and req_fun are read here, and value is not used.
     */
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

    /**
     * Serialized with Gson into the identity payload, so its field names token, userId and
     * isTourist become the JSON keys the page receives.
     */
    private static class TouristParam {

        private String token;

        private String userId;

        // 0表示用户登陆，1表示游客

        private int isTourist;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getIsTourist() {
            return isTourist;
        }

        public void setIsTourist(int isTourist) {
            this.isTourist = isTourist;
        }

    }
}
