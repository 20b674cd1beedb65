/*
 * Immutable pair of a route method name and its parameters, both fixed in the constructor; the
 * parameter string is kept unparsed.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl;

/**
 * 路由方法信息：方法名（如 ui.toast.toggle）和参数JSON串
 */
public class MethodInfo {

    private final String name;

    private final String params;

    public MethodInfo(String name, String params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public String getParams() {
        return params;
    }
}
