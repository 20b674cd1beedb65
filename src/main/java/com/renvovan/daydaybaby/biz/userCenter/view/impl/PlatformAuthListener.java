package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.renvovan.daydaybaby.common.utils.ToastUtils;

import java.util.HashMap;

/**
 * WeChat authorization for a withdrawal: on success the balance is withdrawn to the authorized
 * WeChat user; errors and cancels are told to the user. ShareSDK may answer off the main thread.
 */
class PlatformAuthListener implements PlatformActionListener {
    final UserAccountFragment fragment;

    PlatformAuthListener(UserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(final Platform platform, int action, HashMap<String, Object> res) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.presenter.withdraw(platform.getDb().getUserId());
            }
        });
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        tell("微信授权失败，请重试");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        tell("已取消微信授权");
    }

    private void tell(final String text) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(fragment.getActivity(), text, Toast.LENGTH_SHORT);
            }
        });
    }
}
