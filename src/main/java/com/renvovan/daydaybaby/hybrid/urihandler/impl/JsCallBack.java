/*
 * Collects the reply sent back to a page and serialises it in toString. The field names res_fun,
 * rtnCode, result, event and data become the JSON keys, so renaming a field changes what the page
 * receives.
 */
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
        // Builds a fresh Gson with default settings, so fields left null are omitted from the
        // JSON.
        return new Gson().toJson(this);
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
