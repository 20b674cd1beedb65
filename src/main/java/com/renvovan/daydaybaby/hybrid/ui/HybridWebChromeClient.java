package com.renvovan.daydaybaby.hybrid.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.utils.Logger;
import com.renvovan.daydaybaby.hybrid.urihandler.IUriHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.MethodInfo;
import com.renvovan.daydaybaby.hybrid.utils.UriParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class HybridWebChromeClient extends WebChromeClient {

    public static final String SCHEMA_DAYDAYBB = "daydaybb://";
    private Context context;
    private Handler handler;

    /**
     * Keyed by each handler's getHandlerName(); registering another handler under the same name
     * replaces the entry.
     */
    private Map<String, IUriHandler> handlerMap = new HashMap<>();

    public HybridWebChromeClient(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void registerUriHandler(IUriHandler handler) {
        handler.registerMethod();
        handlerMap.put(handler.getHandlerName(), handler);
    }

    /**
     * Only calls unregisterMethod on each handler; the entries stay in handlerMap.
     */
    public void clearUriHandler(){
        if(handlerMap == null){
            return;
        }
        for(Map.Entry<String, IUriHandler> entry : handlerMap.entrySet()){
           entry.getValue().unregisterMethod();
        }
    }


    public IUriHandler getUriHandler(String handlerName) {
        return handlerMap.get(handlerName);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    /**
     * Dispatches prompts using the daydaybb:// scheme to the registered URI handler, for the app's
     * own web pages only; a page from any other address gets the default prompt.
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {
        boolean ret;
        if(message.startsWith(SCHEMA_DAYDAYBB) && url.startsWith(AppContext.getAppEnv().getWebUrl())) {
            Uri uri = null;
            try {
                // The whole message is percent-decoded before parsing; if UTF-8 is unsupported,
                // uri stays null and that null goes to UriParser.
                uri = Uri.parse(URLDecoder.decode(message, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                Logger.error("TAG", e.getMessage());
            }
            String pkgName = UriParser.getPackageName(uri);
            IUriHandler handler = handlerMap.get(pkgName);
            if(handler != null){
                MethodInfo methodInfo = UriParser.getMethod(uri);
                if(methodInfo != null){
                    // Only a true result confirms the prompt with a null value and skips the
                    // default dialog. A missing handler, a null method or a false result falls
                    // through to the default prompt.
                    if(handler.handleUri(methodInfo)){
                        result.confirm(null);
                        return true;
                    }
                }
            }
            ret = super.onJsPrompt(view, url, message, defaultValue, result);
        }else{
            ret = super.onJsPrompt(view, url, message, defaultValue, result);
        }

        return ret;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Below 100 sends WEB_VIEW_LOADING with the percentage as the message object, for example
        // 40. Exactly 100 sends WEB_VIEW_LOAD_SUCCESS, and a value above 100 sends nothing.
        if(newProgress < 100) {
            if (handler != null) {
                handler.sendMessage(Message.obtain(handler, HybridFragment.WEB_VIEW_LOADING, newProgress));

            }
        }else if(newProgress == 100){
            if(handler != null){
                handler.sendEmptyMessage(HybridFragment.WEB_VIEW_LOAD_SUCCESS);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if(handler != null){
            // The page title travels as the message object.
            handler.sendMessage(Message.obtain(handler, HybridFragment.WEB_VIEW_SET_TITLE, title));
        }
    }
}
