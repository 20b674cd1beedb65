/*
 * Positive-button listener of the logout dialog. It shows the wait dialog, then starts the
 * messaging logout with a LogoutCallback that reads this listener's activity field.
 */
package com.renvovan.daydaybaby.biz.setting.view.impl;

import android.content.DialogInterface;

import com.renvovan.daydaybaby.biz.message.MessageManager;

class LogoutConfirmListener
  implements DialogInterface.OnClickListener
{
  LogoutConfirmListener(SettingCenterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The dialog is shown before the asynchronous logout starts, so each callback outcome has one
    // to dismiss.
    this.activity.showWaitDialog();
        MessageManager.getInstance().logout(true, new LogoutCallback(this));
  }

  final SettingCenterActivity activity;
}
