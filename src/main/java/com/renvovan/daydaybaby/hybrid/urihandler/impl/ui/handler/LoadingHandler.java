/*
 * Exposes the loading toggle under /ui/loading, passing the BaseView whose wait dialog
 * LoadingToggle shows or dismisses.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.handler;

import android.content.Context;

import com.renvovan.daydaybaby.common.ui.activity.BaseView;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.BaseUriHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method.LoadingToggle;

/**
 * 类描述：loading
 *
 */
public class LoadingHandler extends BaseUriHandler {

    private BaseView baseView;

    public LoadingHandler(Context context, BaseView baseView) {
        super(context);
        this.baseView = baseView;
    }

    @Override
    public void registerMethod() {
        // The toggle acts on the BaseView; the handler's context is not passed to it.
        registerMethod(new LoadingToggle(baseView));
    }

    @Override
    public String getHandlerName() {
        return "/ui/loading";
    }
}
