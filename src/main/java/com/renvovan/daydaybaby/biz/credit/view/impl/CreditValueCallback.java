/*
 * ValueCallback that casts each received value to String and passes it to handleResult, which does
 * nothing here.
 */
package com.renvovan.daydaybaby.biz.credit.view.impl;

import android.webkit.ValueCallback;

class CreditValueCallback implements ValueCallback {

    final CreditActivity activity;

    CreditValueCallback(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Object value) {
        handleResult((String) value);
    }

    public void handleResult(String value) {
    }
}
