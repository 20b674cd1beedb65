/*
 * Implements the credit activity's web view event listener. A login request stores the view and
 * URL on the activity and then opens the login-check deep link. A copy request puts the text on
 * the clipboard and shows a toast. A local refresh posts an integration-change event on the
 * default EventBus.
 */
package com.renvovan.daydaybaby.biz.credit.view.impl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusIntegrationInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.common.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class CreditWebCallbacksImpl implements CreditActivity.WebViewEventListener {

    final CreditActivity activity;

    CreditWebCallbacksImpl(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginRequested(WebView view, String url) {
        // The view and URL are written to the activity before routing, so the activity holds them
        // while the login check runs.
        activity.webView = view;
        activity.redirectUrl = url;
        //重定向到登录/检查登录
        DeepLinkRouter.openLink(activity, "daydaybb://login_check", null, 27);
    }

    @Override
    public void onCopyCode(WebView webView, String text) {
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null, so only the text itself is copied.
        cmb.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtils.show(webView.getContext(), "复制成功", 0);
    }

    @Override
    public void onLocalRefresh(WebView view, String url) {
        EventBusIntegrationInfo info = new EventBusIntegrationInfo();
        // The event carries a credit change of zero with shouldRequest set to true. The view and
        // url arguments are not used.
        info.setCreditChanged(0);
        info.setShouldRequest(true);
        EventBus.getDefault().post(new EventBusUserInfo(info, EventBusUserInfo.UserInfoEnum.INTEGRATION_CHANGE));
    }
}
