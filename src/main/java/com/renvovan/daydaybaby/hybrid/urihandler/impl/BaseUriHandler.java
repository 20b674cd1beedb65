/*
 * Keeps a name-to-method table for one handler and dispatches calls by method name; subclasses
 * fill the table in registerMethod(), which must run before handleUri can find anything.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl;

import android.content.Context;

import com.renvovan.daydaybaby.hybrid.urihandler.IUriHandler;
import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseUriHandler implements IUriHandler {
    protected Context context;
    protected Map<String, IUriMethod> methodMap = new HashMap<>();

    public BaseUriHandler(Context context) {
        this.context = context;
    }

    @Override
    public abstract void registerMethod();

    /**
     * Keyed by getName(); a second method with the same name replaces the first.
     */
    protected void registerMethod(IUriMethod uriMethod) {
        methodMap.put(uriMethod.getName(), uriMethod);
    }

    @Override
    public void unregisterMethod() {
        if (methodMap != null) {
            methodMap.clear();
        }
    }

    @Override
    public boolean handleUri(MethodInfo methodInfo) {
        // Unknown names yield false without running anything.
        IUriMethod uriMethod = methodMap.get(methodInfo.getName());
        if (uriMethod != null) {
            return uriMethod.doMethod(methodInfo.getParams());
        }
        return false;
    }

}
