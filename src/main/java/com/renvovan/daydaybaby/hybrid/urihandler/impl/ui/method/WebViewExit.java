/*
 * Handles ui.webview.exit by finishing the current activity through the ActivityStack singleton.
 * The request argument is ignored and true is always returned.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method;

import com.renvovan.daydaybaby.common.update.ActivityStack;
import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;

public class WebViewExit implements IUriMethod {
    @Override
    public String getName() {
        return "ui.webview.exit";
    }

    @Override
    public boolean doMethod(String object) {
        ActivityStack.getInstance().finishCurrentActivity();
        return true;
    }
}
