package com.renvovan.daydaybaby.common.ui.activity;

/**
 * What every screen offers its presenter: the wait dialog, and whether the screen is gone, so
 * that late results can be dropped.
 */
public interface BaseView {

    void showWaitDialog();

    void dismissWaitDialog();

    boolean isDestroy();
}
