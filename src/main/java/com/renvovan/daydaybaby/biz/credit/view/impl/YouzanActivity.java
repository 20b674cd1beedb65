/*
 * Hosts a YouzanBrowser shop page: onCreate adds the browser to the parent view, and initBrowser
 * loads the product_url extra, sets the title, the share button and the page event subscriptions,
 * then registers with EventBus. A sticky login event pushes the logged-in user's profile into the
 * Youzan SDK, back navigation walks browser history before finishing, and onDestroy tears the
 * views down.
 */
package com.renvovan.daydaybaby.biz.credit.view.impl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.renvovan.daydaybaby.biz.userCenter.cache.UserCenterManager;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserInfo;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.AppWebView;
import com.renvovan.daydaybaby.common.update.ActivityStack;
import com.youzan.sdk.YouzanSDK;
import com.youzan.sdk.YouzanUser;
import com.youzan.sdk.web.plugin.YouzanBrowser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 有赞商城
 */
public class YouzanActivity extends BaseActivity {

  YouzanBrowser browser;
  private AppWebView webView;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
    // The browser is created in code and fills the parent view that BaseActivity supplies.
    browser = new YouzanBrowser(this);
    getParentView().addView(browser, params);
    initBrowser();
  }

  private void initBrowser() {
    showWaitDialog();
    setViewTitle("好物商城");
    browser.hideTopbar(false);
    setShareVisiable(true);
    browser.loadUrl(getIntent().getStringExtra("product_url"));
    browser.setWebViewClient(new YouzanWebViewClient(this));
    browser.hideTopbar(true);

    // Login and share events raised by the page reach these subscribers, while the share button in
    // the bar gets its own click listener.
    browser.subscribe(new YouzanLoginEvent(this));
    getShare().setOnClickListener(new YouzanShareClickListener(this));
    browser.subscribe(new YouzanShareEvent(this));
    EventBus.getDefault().register(this);
  }

  final void syncUserToYouzan() {
    // Only a logged-in app user is synced; the user id is sent as a string, and the user name is
    // also used as the nickname.
    if (AppPreferences.getInstance().getLoginStatus()) {
      YouzanUser user = new YouzanUser();
      UserInfo userInfo = UserCenterManager.getInstance().getUserInfo();
      user.setUserName(userInfo.getUserName());
      user.setAvatar(userInfo.getUserIcon());
      user.setGender(userInfo.getUserSex());
      user.setNickName(userInfo.getUserName());
      user.setTelephone(userInfo.getPhoneNum());
      user.setUserId(String.valueOf(userInfo.getUserId()));
      YouzanSDK.syncRegisterUser(browser, user);
    }
  }

  /**
   * Sticky delivery means a login posted before this activity registered still triggers a sync
   * when it registers; other event types are ignored.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void userInfo(EventBusUserInfo userInfo) {
    if (userInfo != null) {
      switch (userInfo.getType()) {
        case USER_LOGIN:
          syncUserToYouzan();
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void onBackPressed() {
    handleBack();
  }

  /**
   * The toolbar back action runs the same history-first logic before BaseActivity's own goBack.
   */
  @Override
  protected void goBack() {
    handleBack();
    super.goBack();
  }

  /**
   * Browser history is tried first, then webView if it is set; the activity is finished through
   * ActivityStack only when neither can go back.
   */
  private void handleBack() {
    if (null != browser && browser.canGoBack()) {
      browser.goBack();
    } else if (null != webView && webView.canGoBack()) {
      webView.goBack();
    } else {
      ActivityStack.getInstance().finishActivity(this);
    }
  }

  @Override
  public void onDestroy() {
    if (webView != null) {
      webView.stopLoading();
      webView.removeAllViews();
      webView.destroy();
    }
    // Both fields are nulled after destroy, so the null checks in handleBack skip them afterwards.
    webView = null;
    if (browser != null) {
      browser.stopLoading();
      browser.removeAllViews();
      browser.destroy();
    }
    browser = null;
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
