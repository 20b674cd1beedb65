/*
 * Untyped result callback; UserIntegrationFragment implements it and branches on the runtime type
 * of obj.
 */
package com.renvovan.daydaybaby.biz.userCenter.view;

public interface ResultCallback {
    void onResult(Object obj);
}
