/*
 * Reports page load failures to a Handler and serves some of the app's own web resources from
 * bundled assets. A load error or an SSL error hides the WebView, stops and clears it, then sends
 * WEB_VIEW_LOAD_FAILURE. A request under the configured web URL that ends in isCache=true is
 * answered from the assets folder, with a MIME type chosen from the file extension. Any other
 * request is left for the WebView to load.
 */
package com.renvovan.daydaybaby.hybrid.ui;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvovan.daydaybaby.common.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class HybridWebViewClient extends WebViewClient {

    private Context context;
    private Handler handler;

    public HybridWebViewClient(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        handleLoadError(view);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default SSL handling runs first; after it, the page is always treated as failed.
        super.onReceivedSslError(view, handler, error);
        handleLoadError(view);
    }

    private void handleLoadError(WebView view){
        view.setVisibility(View.INVISIBLE);
        view.stopLoading();
        view.clearView();
        if(handler != null){
            handler.sendEmptyMessage(HybridFragment.WEB_VIEW_LOAD_FAILURE);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if(url.startsWith(AppContext.getAppEnv().getWebUrl())){
            // This tests the end of the whole URL, so isCache=true must come last in the query.
            if(url.endsWith("isCache=true")){

                Uri uri = Uri.parse(url);
                // Removes the leading slash so the path is relative to the assets folder; a URL
                // path of /css/app.css gives path css/app.css and ext css.
                String path = uri.getPath().substring(1);

                // Without a dot, lastIndexOf returns -1 and ext becomes the whole path.
                String ext = path.substring(path.lastIndexOf(".") + 1);

                // text/css is the fallback, so an unlisted extension such as png is still served
                // as text/css.
                String mineType = "text/css";
                if (ext.equals("css")) {
                    mineType = "text/css";
                } else if (ext.equals("js")) {
                    mineType = "application/x-javascript";
                } else if (ext.equals("ttf")) {
                    mineType = "application/octet-stream";
                } else if (ext.equals("svg")) {
                    mineType = "image/svg+xml";
                } else if (ext.equals("woff")) {
                    mineType = "application/octet-stream";
                } else if (ext.equals("eot")) {
                    mineType = "application/octet-stream";
                }

                InputStream is;
                try {
                    is= context.getAssets().open(path);
                    // API 21 and later use the constructor that takes a status and headers; older
                    // versions get only the MIME type, encoding and stream.
                    if (Build.VERSION.SDK_INT >= 21) {
                        Map<String, String> responseHeaders = new HashMap<String, String>();
                        responseHeaders.put("Access-Control-Allow-Origin", "*"); //origin 是从 request 的 host 和 scheme 获取的，这里 *，表示允许所有
                        return new WebResourceResponse(mineType, "UTF-8", 200, "OK", responseHeaders, is);
                    } else {
                        return new WebResourceResponse(mineType, "UTF-8", is);
                    }
                } catch (IOException e) {
                    // If the asset cannot be opened, the method goes on to return null and the
                    // WebView loads the URL itself.
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
