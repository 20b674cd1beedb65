/*
 * Logs a rate-us analytics event, then opens the comment-app deep link from the about-app
 * fragment's activity when the rate entry is tapped.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.view.View;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.tendcloud.tenddata.TCAgent;

class RateAppClickListener implements View.OnClickListener {
    final AboutAppFragment fragment;

    RateAppClickListener(AboutAppFragment aboutAppFragment) {
        this.fragment = aboutAppFragment;
    }

    @Override
    public void onClick(View view) {
        TCAgent.onEvent(this.fragment.getActivity(), "设置-评价我们");
        DeepLinkRouter.openLink(this.fragment.getActivity(), "daydaybb://comment_app", null, 2);
    }
}
