/*
 * Applies loaded user-center data to the user tab on the handler's thread. Every message first
 * refreshes the login state. Code 1 then fills the profile header, counters, child pager and VIP
 * text from a UserCenterInfo, and code 2 sets the sign-in button and the credit total from an
 * Integration. A null payload, or any other code, stops after the login refresh.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.os.Handler;
import android.os.Message;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.userCenter.domain.Integration;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserCenterInfo;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.image.transform.CircleCropTransformation;

class UserInfoHandler extends Handler {
    final UserTabFragment fragment;

    UserInfoHandler(UserTabFragment userTabFragment) {
        this.fragment = userTabFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        this.fragment.refreshLoginState();
        switch (message.what) {
            // user center info loaded
            case 1:
                UserCenterInfo userCenterInfo = (UserCenterInfo) message.obj;
                if (userCenterInfo != null) {
                    // Stored on the fragment, replacing any info stored earlier.
                    this.fragment.userCenterInfo = userCenterInfo;
                    // The avatar is loaded with a circle crop transformation and a default icon
                    // drawable.
                    GlideImageDisplayer.displayTransformedImage(this.fragment.getActivity(), this.fragment.userIcon, userCenterInfo.getUserInfo().getUserIcon(), new CircleCropTransformation(this.fragment.getActivity()), R.drawable.default_icon_female_shadow);
                    this.fragment.textviewUserName.setText(userCenterInfo.getUserInfo().getUserName());
                    // Only an open status of exactly 1 restyles the state label, with a rounded
                    // background and white text.
                    if (userCenterInfo.getVipInfo().getOpenStatus() == 1) {
                        this.fragment.textviewUserState.setBackgroundResource(R.drawable.roundcorner_orage_red);
                        this.fragment.textviewUserState.setPadding(20, -5, 20, 0);
                        this.fragment.textviewUserState.setTextColor(this.fragment.getResources().getColor(R.color.white));
                    }
                    this.fragment.textviewSaveCount.setText("" + userCenterInfo.getCollectionCount());
                    this.fragment.textviewSendCount.setText("" + userCenterInfo.getPublishCount());
                    this.fragment.childsView.setChildsData(userCenterInfo.getChildInfos());
                    // Status 0 reads as not opened; every other value, 1 included, reads as
                    // opened.
                    if (userCenterInfo.getVipInfo().getOpenStatus() == 0) {
                        this.fragment.vipDes.setText("未开通");
                        return;
                    } else {
                        this.fragment.vipDes.setText("已开通");
                        return;
                    }
                }
                return;
            // integration info loaded
            case 2:
                Integration integration = (Integration) message.obj;
                if (integration != null) {
                    // Same label-and-tag update as the sign-in refresher: tag 1 marks today as
                    // signed, tag 0 as not signed.
                    if (integration.isTodayHasSign()) {
                        this.fragment.signin.setText("已签到");
                        this.fragment.signin.setTag(1);
                    } else {
                        this.fragment.signin.setTag(0);
                        this.fragment.signin.setText("签到");
                    }
                    this.fragment.textviewIntegrationCount.setText("" + integration.getTotalCredit());
                    return;
                }
                return;
            default:
                return;
        }
    }
}
