/*
 * Finishes logout once the messaging service's logout call reports back, reaching the activity
 * through the confirm listener that created it. Both outcomes dismiss the wait dialog and clear
 * stored login data. Success also logs out of the Youzan SDK, opens the guide screen link and
 * finishes the other activities. Error finishes all activities instead.
 */
package com.renvovan.daydaybaby.biz.setting.view.impl;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.common.update.ActivityStack;
import com.hyphenate.EMCallBack;
import com.youzan.sdk.YouzanSDK;

class LogoutCallback
  implements EMCallBack
{
  LogoutCallback(LogoutConfirmListener params)
  {
    this.logoutListener = params;
  }

  @Override
  public void onSuccess()
  {
    logoutListener.activity.dismissWaitDialog();
    logoutListener.activity.clearLoginData();
    YouzanSDK.userLogout(logoutListener.activity);
    DeepLinkRouter.openLink(logoutListener.activity, "daydaybb://guide_view", null, 2);
    ActivityStack.getInstance().finishOtherActivities();

  }

  @Override
  public void onError(int paramInt, String paramString)
  {
    logoutListener.activity.dismissWaitDialog();
    logoutListener.activity.clearLoginData();
    ActivityStack.getInstance().finishAllActivities();

  }

  /**
   * Progress reports are ignored.
   */
  @Override
  public void onProgress(int paramInt, String paramString)
  {
  }


  final LogoutConfirmListener logoutListener;
}
