/*
 * Handles a tap on a mission's action button. It logs the tap, and then, for an unfinished
 * mission, it opens the sub-task list, triggers sign-in, or opens the mission's link, rewriting
 * share links into the app's share deep link. Any exception inside, such as from a malformed user
 * id or share JSON, is caught and printed.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.userCenter.domain.Mession;
import com.renvovan.daydaybaby.biz.userCenter.domain.ShareInfo;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.tendcloud.tenddata.TCAgent;

class MessionClickListener implements View.OnClickListener {

    final MessionListBuilder listBuilder;
    final Mession mession;

    MessionClickListener(MessionListBuilder messionListBuilder, Mession mession) {

        this.listBuilder = messionListBuilder;
        this.mession = mession;
    }

    public void onClick(View view) {
        try {
            TCAgent.onEvent(this.listBuilder.fragment.getContext(), "赚取积分", mession.getTitle());
            // Only a finished flag of 0 acts; any other value stops after the analytics event.
            if (this.mession.getIsFinished() == 0) {
                if (this.mession.getHasSubTask() == 1) {
                    Bundle subTaskArgs = new Bundle();
                    // Sub-tasks are passed as a serializable bundle entry instead of being put in
                    // the link.
                    subTaskArgs.putSerializable("messions", this.mession.getSubTasks());
                    DeepLinkRouter.openLink(this.listBuilder.fragment.getActivity(), "daydaybb://uMession?fragmentID=8", subTaskArgs, 6);
                } else {

                    String url = this.mession.getUrl();
                    Bundle bundle = new Bundle();
                    if (DeepLinkRouter.isContain(url, "share")) {
                        // share parameters are passed as JSON after the '?'
                        String[] stringArray = url.split("\\?", 2);
                        ShareInfo shareInfo = new ShareInfo();
                        // With no '?' in the url, the split yields one element and the blank share
                        // info is kept; its null fields then encode as empty strings.
                        if (stringArray != null && stringArray.length > 1) {
                            shareInfo = JSON.parseObject(stringArray[1], ShareInfo.class);
                        }
                        bundle.putLong("userId", Long.parseLong(AppPreferences.getInstance().getUserId()));
                        // The share fields are URL-encoded, since the router splits the query on
                        // '&' and '=' and decodes each value.
                        url = "daydaybb://share?title=" + encode(shareInfo.getTitle()) + "&content=" + encode(shareInfo.getContent()) + "&imgurl=" + encode(shareInfo.getImage()) + "&shareurl=" + encode(shareInfo.getUrl());
                    } else if (DeepLinkRouter.isContain(url, "sign")) {
                        // Sign-in missions call the presenter directly and return, so no link is
                        // opened.
                        this.listBuilder.fragment.userCenterPresenter.setSignIn();
                        return;
                    }

                    // Non-share links go through unchanged with an empty bundle; share links carry
                    // the user id in the bundle.
                    DeepLinkRouter.openLink(this.listBuilder.fragment.getActivity(), url, bundle, 6);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Null becomes an empty string, so the word null never appears in the share url. Other values
     * are UTF-8 form-encoded, so a space becomes '+'.
     */
    private static String encode(String value) throws UnsupportedEncodingException {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }
}
