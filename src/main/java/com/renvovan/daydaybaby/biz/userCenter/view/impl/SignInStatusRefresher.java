/*
 * Syncs the sign-in button and the credit total with the fragment's stored integration. Both the
 * label and a tag of 1 or 0 record whether today's sign-in is done.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

class SignInStatusRefresher implements Runnable {
    final UserTabFragment fragment;

    SignInStatusRefresher(UserTabFragment userTabFragment) {
        this.fragment = userTabFragment;
    }

    @Override
    public void run() {
        if (this.fragment.integration.isTodayHasSign()) {
            this.fragment.signin.setText("已签到");
            this.fragment.signin.setTag(1);
        } else {
            this.fragment.signin.setTag(0);
            this.fragment.signin.setText("签到");
        }
        this.fragment.textviewIntegrationCount.setText("" + this.fragment.integration.getTotalCredit());
    }
}
