/*
 * Handler for the /api/message namespace whose registerMethod() adds one SendMessage; until
 * registerMethod() runs, handleUri returns false for every name.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.api.handler;

import android.content.Context;

import com.renvovan.daydaybaby.hybrid.urihandler.impl.BaseUriHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.api.method.SendMessage;

/**
 * Hybridjs->api.message.*
 *
 */
public class MessageHandler extends BaseUriHandler {

    public MessageHandler(Context context) {
        super(context);
    }

    @Override
    public String getHandlerName() {
        return "/api/message";
    }

    @Override
    public void registerMethod() {
        registerMethod(new SendMessage());
    }
}
