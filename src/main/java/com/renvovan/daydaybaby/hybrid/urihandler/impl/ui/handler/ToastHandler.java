/*
 * Registers the single toast method under /ui/toast. It needs only the context, which ToastToggle
 * receives from the inherited field.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.handler;

import android.content.Context;

import com.renvovan.daydaybaby.hybrid.urihandler.impl.BaseUriHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method.ToastToggle;

/**
 * Desc:轻提示
 *
 */
public class ToastHandler extends BaseUriHandler {

    public ToastHandler(Context context) {
        super(context);
    }

    @Override
    public void registerMethod() {
        registerMethod(new ToastToggle(context));
    }

    @Override
    public String getHandlerName() {
        return "/ui/toast";
    }
}
