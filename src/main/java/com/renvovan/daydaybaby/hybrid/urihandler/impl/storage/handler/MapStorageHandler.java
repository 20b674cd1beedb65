/*
 * Collects the four key-value storage methods (set, get, remove and clear) under the handler path
 * /storage/mapStorage. Each method object is built with the same WebView held here, so every one
 * of them can send its reply back to the page that called it.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.storage.handler;

import android.content.Context;
import android.webkit.WebView;

import com.renvovan.daydaybaby.hybrid.urihandler.impl.BaseUriHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.storage.method.Clear;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.storage.method.GetItem;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.storage.method.RemoveItem;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.storage.method.SetItem;

/**
 * 类描述：本地键值对存储 API
 *
 */
public class MapStorageHandler extends BaseUriHandler {

    private WebView webView;

    public MapStorageHandler(Context context, WebView webView) {
        super(context);
        this.webView = webView;
    }

    @Override
    public String getHandlerName() {
        return "/storage/mapStorage";
    }

    @Override
    public void registerMethod() {
        // All four methods share this one WebView instance; the handler itself keeps no stored
        // data and only wires the methods together.
        registerMethod(new SetItem(webView));
        registerMethod(new GetItem(webView));
        registerMethod(new RemoveItem(webView));
        registerMethod(new Clear(webView));
    }
}
