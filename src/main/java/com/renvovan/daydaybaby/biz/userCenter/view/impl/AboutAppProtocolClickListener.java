/*
 * Opens the app protocol link through the deep link router, from the about-app fragment's hosting
 * activity, when the clicked view is tapped.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.view.View;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.common.http.HttpUrls;

class AboutAppProtocolClickListener implements View.OnClickListener {
    final AboutAppFragment fragment;

    AboutAppProtocolClickListener(AboutAppFragment view) {
        this.fragment = view;
    }

    @Override
    public void onClick(View view) {
        DeepLinkRouter.openLink(this.fragment.getActivity(), HttpUrls.getAppProtocal(), null, 5);
    }
}
