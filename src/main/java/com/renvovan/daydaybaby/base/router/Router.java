package com.renvovan.daydaybaby.base.router;

import android.content.Context;
import android.os.Bundle;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;

/**
 * Opens a link (daydaybb://route?k=v or a web address) the way DeepLinkRouter.openLink does.
 */
public class Router {

    public static void open(Context context, String url, Bundle extras, int fromWhere) {
        DeepLinkRouter.openLink(context, url, extras, fromWhere);
    }
}
