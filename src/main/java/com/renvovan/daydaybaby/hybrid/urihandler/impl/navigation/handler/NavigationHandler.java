/*
 * Handler for the /navigation/page namespace; registerMethod() adds one ForwardNativePage built
 * with this handler's context, which passes page URIs to the deep-link router.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.navigation.handler;

import android.content.Context;

import com.renvovan.daydaybaby.hybrid.urihandler.impl.BaseUriHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.navigation.method.ForwardNativePage;

/**
 * Hybridjs->navigation.*
 *
 */
public class NavigationHandler extends BaseUriHandler {

    public NavigationHandler(Context context) {
        super(context);
    }

    @Override
    public void registerMethod() {
        registerMethod(new ForwardNativePage(context));
    }

    @Override
    public String getHandlerName() {
        return "/navigation/page";
    }
}
