package com.renvovan.daydaybaby.base.web;

import android.content.Context;
import android.os.Bundle;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;

/**
 * Opens a web page in the app (through DeepLinkRouter, which sends http(s) links to the web
 * screen).
 */
public class WebPageLauncher {

    public static void launch(Context context, String url, Bundle extras, int fromWhere) {
        DeepLinkRouter.openLink(context, url, extras, fromWhere);
    }
}
