/*
 * Relays ShareSDK authorization callbacks to the presenter's Handler as numbered messages: 4 with
 * the platform on completion, 3 on error and 2 on cancel. The Handler processes them on the thread
 * that created the presenter. Error and cancel also remove the stored account, so the next attempt
 * authorizes again.
 */
package com.renvovan.daydaybaby.biz.login.presenter;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class PlatformListener implements PlatformActionListener {

    final ThirdPartyLoginPresenter presenter;

    PlatformListener(ThirdPartyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.what = 4;
        msg.obj = platform;
        presenter.handler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        presenter.handler.sendEmptyMessage(3);
        platform.removeAccount();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        presenter.handler.sendEmptyMessage(2);
        platform.removeAccount();
    }
}
