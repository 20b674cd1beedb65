/*
 * Handler for the /statistic/rbi namespace; registerMethod() adds one RBIMobclickAgent built with
 * this handler's context, and handleUri returns false for all names before that.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.statistic.handler;

import android.content.Context;

import com.renvovan.daydaybaby.hybrid.urihandler.impl.BaseUriHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.statistic.method.RBIMobclickAgent;

/**
 * Hybridjs->statistic.rbi.*
 *
 */
public class RBIHandler extends BaseUriHandler {

    public RBIHandler(Context context) {
        super(context);
    }

    @Override
    public void registerMethod() {
        registerMethod(new RBIMobclickAgent(context));
    }

    @Override
    public String getHandlerName() {
        return "/statistic/rbi";
    }
}
