// Stand-in for the Youzan SDK (com.youzan.sdk.web.plugin.YouzanBrowser): not the real SDK; a WebView that loads the shop URL.
package com.youzan.sdk.web.plugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.ShareDataEvent;
import com.youzan.sdk.web.event.UserInfoEvent;

/** The page reaches the subscribed events through the JS object "YouzanJSBridge": getUserInfo(), shareData(title, desc, imgUrl, link). */
public class YouzanBrowser extends WebView implements IBridgeEnv {
    private UserInfoEvent userInfoEvent;
    private ShareDataEvent shareDataEvent;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public YouzanBrowser(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new Bridge(), "YouzanJSBridge");
    }

    /** Hides or shows the shop page's own top bar (the "hide_topbar" class on the page shown). */
    public void hideTopbar(boolean hide) {
        evaluateJavascript("document.documentElement.classList.toggle('hide_topbar'," + hide + ")", null);
    }

    public void subscribe(UserInfoEvent event) {
        userInfoEvent = event;
    }

    public void subscribe(ShareDataEvent event) {
        shareDataEvent = event;
    }

    /** Shares the page shown: its title and address go to the ShareDataEvent. */
    public void sharePage() {
        if (shareDataEvent != null) {
            shareDataEvent.call(this, new GoodsShareModel(getTitle(), "", "", getUrl()));
        }
    }

    /** Called by the page's script on a background thread; the events run on the UI thread. */
    private class Bridge {
        @JavascriptInterface
        public void getUserInfo() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (userInfoEvent != null) {
                        userInfoEvent.call(YouzanBrowser.this);
                    }
                }
            });
        }

        @JavascriptInterface
        public void shareData(final String title, final String desc, final String imgUrl, final String link) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (shareDataEvent != null) {
                        shareDataEvent.call(YouzanBrowser.this, new GoodsShareModel(title, desc, imgUrl, link));
                    }
                }
            });
        }
    }
}
