/*
 * Shows a native two-button dialog for a web page and reports which button was tapped. doMethod
 * parses the texts and two callback names and attaches one listener to each button. Each listener
 * passes its own callback name to callBack. callBack sends nothing for an empty name. Otherwise it
 * loads a javascript: URL calling HybridJS.core.invokeWeb with this method's name and a reply
 * whose res_fun is that name, so the page tells OK from cancel only by which function is named.
 * doMethod returns true as soon as the dialog is shown.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.WebView;

import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.JsCallBack;
import com.renvovan.daydaybaby.hybrid.utils.JsonUtils;

/**
 参数：
 {
 "title" :"String",
 "message" :"String",
 "okButtonText" :"String",
 "cancelButtonText" :"String",
 "okCallBack":"String",
 "cancelCallBack" : "String"
 }

 结果：
 点击按钮后回调对应的 JS 方法（ok和cancel上各对应一个）。
 */
public class Confirm implements IUriMethod {
    private Context context;
    private WebView webView;
    public Confirm(Context context, WebView webView){
        this.context = context;
        this.webView = webView;
    }
    @Override
    public String getName() {
        return "ui.dialog.confirm";
    }

    @Override
    public boolean doMethod(String args) {
        // Declared final so both listeners can read the parsed values when a button is tapped
        // after doMethod has returned.
        final Param param = JsonUtils.jsonToObject(args, Param.class);
        if (param != null) {
            new AlertDialog.Builder(context).setTitle(param.getTitle()).setMessage(param.getMessage())
                    .setPositiveButton(param.getOkButtonText(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callBack(param.getOkCallBack());
                        }
                    })
                    .setNegativeButton(param.cancelButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The negative button's text comes straight from the field rather than
                            // through getCancelButtonText. Both give the same value.
                            callBack(param.getCancelCallBack());
                        }
                    }).create().show();
            return true;
        } else {
            return false;
        }
    }

    final void callBack(String resFunc) {
        // Example: with okCallBack "onOk" and cancelCallBack empty, tapping OK loads a reply
        // naming onOk, while tapping Cancel only closes the dialog.
        if (!TextUtils.isEmpty(resFunc)) {
            JsCallBack jsCallback = new JsCallBack();
            JsCallBack.Result jsResult = new JsCallBack.Result();

            jsResult.setEvent("");
            // No data is set on the result. The reply carries only the empty event, res_fun and
            // rtnCode "200".
            jsCallback.setResult(jsResult);
            jsCallback.setRes_fun(resFunc);
            jsCallback.setRtnCode("200");
            String json = jsCallback.toString();
            String url = String.format("javascript:HybridJS.core.invokeWeb('%s','%s')", getName(), json);

            webView.loadUrl(url);
        }
    }

    /**
     * The fields match the JSON keys listed in the class comment. Each button's text and callback
     * name are separate fields.
     */
    class Param {
        private String title;
        private String message;
        private String okButtonText;
        private String cancelButtonText;
        private String okCallBack;
        private String cancelCallBack;

        private Param() {}

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOkButtonText() {
            return okButtonText;
        }

        public void setOkButtonText(String okButtonText) {
            this.okButtonText = okButtonText;
        }

        public String getCancelButtonText() {
            return cancelButtonText;
        }

        public void setCancelButtonText(String cancelButtonText) {
            this.cancelButtonText = cancelButtonText;
        }

        public String getOkCallBack() {
            return okCallBack;
        }

        public void setOkCallBack(String okCallBack) {
            this.okCallBack = okCallBack;
        }

        public String getCancelCallBack() {
            return cancelCallBack;
        }

        public void setCancelCallBack(String cancelCallBack) {
            this.cancelCallBack = cancelCallBack;
        }
    }
}
