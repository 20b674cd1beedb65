/*
 * Handles taps on an unfinished task's action button. It records a TCAgent event under "新手任务" with
 * the task title. It then opens the task URL through DeepLinkRouter, unless the URL contains
 * "share".
 */
package com.renvovan.daydaybaby.biz.adapter;

import android.view.View;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.userCenter.domain.Mession;
import com.tendcloud.tenddata.TCAgent;

class MessionClickListener implements View.OnClickListener {

    final MessionAdapter adapter;
    final Mession mession;

    MessionClickListener(MessionAdapter messionAdapter, Mession mession) {
        this.adapter = messionAdapter;
        this.mession = mession;
    }
    @Override
    public void onClick(View v) {
        if (mession.getIsFinished() == 0) {
            TCAgent.onEvent(adapter.context, "新手任务", mession.getTitle());
            String transferUrl = mession.getUrl();
            boolean isShare = DeepLinkRouter.isContain(transferUrl, "share");
            if (!isShare) {
                // URLs containing "edit_childinfo" are opened with 9 as the last argument; all
                // others use 6.
                if (DeepLinkRouter.isContain(transferUrl, "edit_childinfo")) {
                    DeepLinkRouter.openLink(adapter.context, transferUrl, null, 9);
                } else {
                    DeepLinkRouter.openLink(adapter.context, transferUrl, null, 6);
                }
            }
        }

    }
}
