/*
 * Passes a click on its view to the AboutAppFragment's userCenterPresenter by calling
 * checkVersion; the fragment is fixed at construction.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.view.View;

class AboutAppClickListener implements View.OnClickListener{
    final AboutAppFragment fragment;

    AboutAppClickListener(AboutAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.userCenterPresenter.checkVersion();
    }
}
