package com.renvovan.daydaybaby.hybrid.urihandler.impl;

import com.google.gson.Gson;

/**
 * 回调给页面的数据：HybridJS.core.invokeWeb(method, json) 的json部分。
 * toString 给出紧凑的JSON：{"res_fun":..,"rtnCode":..,"result":{"event":..,"data":..}}
 */
public class JsCallBack {

    private String res_fun;

    private String rtnCode;

    private Result result;

    public JsCallBack() {
    }

    public void setRes_fun(String res_fun) {
        this.res_fun = res_fun;
    }

    public void setRtnCode(String rtnCode) {
        this.rtnCode = rtnCode;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Escapes a JSON text for the single-quoted string of a javascript: URL: quotes, backslashes,
     * '%' (decoded by loadUrl), angle brackets and line breaks become \\uXXXX escapes.
     */
    public static String escapeJsString(String value) {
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

    public static class Result {

        private String event;

        private String data;

        public Result() {
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
