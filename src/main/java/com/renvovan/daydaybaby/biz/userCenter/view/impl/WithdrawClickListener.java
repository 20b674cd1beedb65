package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * A teacher's withdrawal goes to her WeChat account, so it starts with WeChat authorization.
 */
class WithdrawClickListener implements View.OnClickListener {
    final UserAccountFragment fragment;

    WithdrawClickListener(UserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onPlatformAuth(ShareSDK.getPlatform(Wechat.NAME));
    }
}
