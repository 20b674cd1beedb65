/*
 * Handles the sharePage call: parses a JSON parameter, asks the page view to share, and, acting as
 * its own share callback, reports the outcome by loading a JavaScript URL into the WebView. The
 * parsed parameter stays in a field because the callbacks run later and need the reply values it
 * carries, so each callback reads the parameter from the most recent doMethod call.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.api.method;

import android.content.Context;
import android.webkit.WebView;

import com.renvovan.daydaybaby.hybrid.urihandler.IHybridView;
import com.renvovan.daydaybaby.hybrid.urihandler.IShareCallBack;
import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.JsCallBack;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.api.ShareMsg;
import com.renvovan.daydaybaby.hybrid.utils.JsonUtils;

/**
 * 分享平台，提供调起分享页面的API
 *
 */
public class SharePage implements IShareCallBack, IUriMethod {

    private Context context;
    private IHybridView hybridView;
    private WebView webView;
    /**
     * Overwritten by every doMethod call, with null when parsing yields nothing; callbacks need it
     * non-null.
     */
    private SharePageParam sharePageParam;

    public SharePage(Context context, IHybridView hybridView, WebView webView) {
        this.context = context;
        this.hybridView = hybridView;
        this.webView = webView;
    }

    @Override
    public String getName() {
        return "api.sharePlatform.sharePage";
    }

    @Override
    public boolean doMethod(String param) {
        sharePageParam = JsonUtils.jsonToObject(param, SharePageParam.class);
        if (sharePageParam != null) {
            return onShare(sharePageParam);
        }
        return false;
    }

    private boolean onShare(SharePageParam sharePageParam) {
        // The share message arrives as a JSON string nested inside the outer parameter, so it is
        // parsed a second time.
        ShareMsg shareMessage = JsonUtils.jsonToObject(sharePageParam.getShareMsg(), ShareMsg.class);
        if (shareMessage != null) {
            // A platform inside the message wins and the outer one is only a fallback: message
            // platform null and outer platform "a" yields "a".
            if (shareMessage.getPlatform() == null) {
                shareMessage.setPlatform(sharePageParam.getPlatform());
            }
            hybridView.onShare(shareMessage, this);
        }
        // Returns true once the outer parameter parsed, whether or not the inner message did.
        return true;
    }

    @Override
    public void onSuccess() {
        String req_fun_success = sharePageParam.getReq_fun_success();
        JsCallBack jsCallBack = new JsCallBack();
        jsCallBack.setRes_fun(req_fun_success);
        jsCallBack.setRtnCode("200");
        // Fills the invokeWeb template with this method's name and the callback's string form,
        // then runs it in the page as a javascript: URL.
        String loadUrl = String.format(JS_CALL_BACK_FORMAT, getName(), jsCallBack
                .toString());
        webView.loadUrl(loadUrl);
    }

    @Override
    public void onFailure() {
        // Differs from onSuccess only in taking the error value from the parameter.
        String req_fun_error = sharePageParam.getReq_fun_error();
        JsCallBack jsCallBack = new JsCallBack();
        jsCallBack.setRes_fun(req_fun_error);
        jsCallBack.setRtnCode("200");
        String loadUrl = String.format(JS_CALL_BACK_FORMAT, getName(), jsCallBack
                .toString());
        webView.loadUrl(loadUrl);
    }

    @Override
    public void onCancel() {
        // Differs from onSuccess only in taking the cancel value from the parameter.
        String req_fun_cancel = sharePageParam.getReq_fun_cancel();
        JsCallBack jsCallBack = new JsCallBack();
        jsCallBack.setRes_fun(req_fun_cancel);
        jsCallBack.setRtnCode("200");
        String loadUrl = String.format(JS_CALL_BACK_FORMAT, getName(), jsCallBack
                .toString());
        webView.loadUrl(loadUrl);
    }

    /**
     * Shape of the JSON parameter: shareMsg is itself a JSON string, and each req_fun_* value is
     * copied into the reply for the matching outcome.
     */
    private class SharePageParam {
        private String shareMsg;
        private String platform;
        private String req_fun_success;
        private String req_fun_error;
        private String req_fun_cancel;

        public String getShareMsg() {
            return shareMsg;
        }

        public void setShareMsg(String shareMsg) {
            this.shareMsg = shareMsg;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getReq_fun_success() {
            return req_fun_success;
        }

        public void setReq_fun_success(String req_fun_success) {
            this.req_fun_success = req_fun_success;
        }

        public String getReq_fun_error() {
            return req_fun_error;
        }

        public void setReq_fun_error(String req_fun_error) {
            this.req_fun_error = req_fun_error;
        }

        public String getReq_fun_cancel() {
            return req_fun_cancel;
        }

        public void setReq_fun_cancel(String req_fun_cancel) {
            this.req_fun_cancel = req_fun_cancel;
        }
    }

}
