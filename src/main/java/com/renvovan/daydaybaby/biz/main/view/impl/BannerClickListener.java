/*
 * Opens the banner's URL through DeepLinkRouter when the banner dialog reports its open action,
 * passing request code 1 and a Bundle whose startActity_for_result key is set to true.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import android.os.Bundle;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.common.domain.Banner;
import com.renvovan.daydaybaby.common.ui.view.dialog.BannerDialog;

class BannerClickListener implements BannerDialog.ClickListener {

    final MainActivity mainActivity;
    final Banner banner;

    BannerClickListener(MainActivity mainActivity, Banner banner) {
        this.mainActivity = mainActivity;
        this.banner = banner;
    }

    @Override
    public void openBannerUrl() {
        // A new Bundle is built on every click, so no options carry over from an earlier click.
        Bundle options = new Bundle();
        options.putBoolean("startActity_for_result", true);
        DeepLinkRouter.openLink(mainActivity, banner.getUrl(), options, 1);
    }
}
