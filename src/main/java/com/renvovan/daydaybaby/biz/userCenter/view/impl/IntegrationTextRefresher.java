/*
 * Refreshes the integration fragment's three credit labels from its stored integration: the total,
 * today's gain and the rank percent. While no integration has been stored, the labels keep their
 * current text.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

class IntegrationTextRefresher implements Runnable {
    final UserIntegrationFragment fragment;

    IntegrationTextRefresher(UserIntegrationFragment fragment) {

        this.fragment = fragment;
    }

    public void run() {
        if (this.fragment.integration != null) {
            this.fragment.textviewTotalCredit.setText("" + this.fragment.integration.getTotalCredit());
            this.fragment.textviewTodayCredit.setText("今日新增" + this.fragment.integration.getTodayCredit());
            this.fragment.textviewCreditRank.setText("超过" + this.fragment.integration.getTodayRankPercent() + "的用户");
        }
    }
}
