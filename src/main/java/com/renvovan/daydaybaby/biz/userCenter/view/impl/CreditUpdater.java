/*
 * Shows the credit total after a sign-in by adding the sign-in's credit to the fragment's stored
 * total. A null sign-in leaves the text unchanged.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.widget.TextView;

import com.renvovan.daydaybaby.biz.userCenter.domain.SignInInfo;

class CreditUpdater implements Runnable {
    final UserTabFragment fragment;
    final SignInInfo info;

    CreditUpdater(UserTabFragment userTabFragment, SignInInfo signInInfo) {
        this.fragment = userTabFragment;
        this.info = signInInfo;
    }

    @Override
    public void run() {
        if (this.info != null) {
            TextView textView = this.fragment.textviewIntegrationCount;
            // The parentheses sum the two credits before the empty-string prefix turns the result
            // into text, so numeric credits of 120 and 5 show as 125 rather than 1205.
            textView.setText("" + (this.fragment.integration.getTotalCredit() + this.info.getCredit()));
        }
    }
}
