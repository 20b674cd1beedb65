// Stand-in for the Youzan SDK (com.youzan.sdk.YouzanSDK): not the real SDK; the shop page itself shows the signed-in user.
package com.youzan.sdk;

import android.content.Context;
import android.webkit.CookieManager;

import com.youzan.sdk.web.plugin.YouzanBrowser;

public class YouzanSDK {
    /** Reloads the shop page, so it shows the user now signed in. */
    public static void syncRegisterUser(YouzanBrowser browser, YouzanUser youzanUser) {
        if (browser != null) {
            browser.reload();
        }
    }

    /** Signs the shop user out and drops the shop's cookies. */
    public static void userLogout(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
