// Stand-in for the Youzan SDK (com.youzan.sdk.YouzanSDK): not the real SDK; keeps the user synced to the shop in memory.
package com.youzan.sdk;

import android.content.Context;
import android.webkit.CookieManager;

import com.youzan.sdk.web.plugin.YouzanBrowser;

public class YouzanSDK {
    private static YouzanUser user;

    /** Signs the user in to the shop and reloads the page so it shows them. */
    public static void syncRegisterUser(YouzanBrowser browser, YouzanUser youzanUser) {
        synchronized (YouzanSDK.class) {
            user = youzanUser;
        }
        if (browser != null) {
            browser.reload();
        }
    }

    /** Signs the shop user out and drops the shop's cookies. */
    public static void userLogout(Context context) {
        synchronized (YouzanSDK.class) {
            user = null;
        }
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** The user signed in to the shop, or null. */
    public static synchronized YouzanUser getUser() {
        return user;
    }
}
