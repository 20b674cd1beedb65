/*
 * Opens a business notification's target when its link is tapped. A web address opens the in-app
 * hybrid screen and is passed in the bundle under load_url. Any other target string is passed to
 * the deep link router as the link itself. Both paths pass 12 as the last argument.
 */
package com.renvovan.daydaybaby.biz.message.view.widget.chatrow;

import android.os.Bundle;
import android.view.View;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.message.domain.BizNotifyMessage;
import com.renvovan.daydaybaby.common.utils.UrlUtils;

class BizNotifyClickListener implements View.OnClickListener {
    final BizNotifyRow row;
    final BizNotifyMessage message;

    BizNotifyClickListener(BizNotifyRow row, BizNotifyMessage message) {
        this.row = row;
        this.message = message;
    }

    public void onClick(View v) {
        if (UrlUtils.isWebSite(this.message.getTargetUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("load_url", this.message.getTargetUrl());
            DeepLinkRouter.openLink(this.row.activity, "daydaybb://hybrid", bundle, 12);
        } else {
            DeepLinkRouter.openLink(this.row.activity, this.message.getTargetUrl(), (Bundle) null, 12);
        }

    }

}
