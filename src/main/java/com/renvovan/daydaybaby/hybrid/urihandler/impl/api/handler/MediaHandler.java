/*
 * Handler for the /api/media namespace; registerMethod() adds a single PlayVideoByRemoteUrl built
 * with this handler's context, so handleUri runs only that method's name.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.api.handler;

import android.content.Context;

import com.renvovan.daydaybaby.hybrid.urihandler.impl.BaseUriHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.api.method.PlayVideoByRemoteUrl;

/**
 * Hybridjs->api.media.*
 *
 */
public class MediaHandler extends BaseUriHandler {

    public MediaHandler(Context context) {
        super(context);
    }

    @Override
    public String getHandlerName() {
        return "/api/media";
    }

    @Override
    public void registerMethod() {
        registerMethod(new PlayVideoByRemoteUrl(context));
    }
}
