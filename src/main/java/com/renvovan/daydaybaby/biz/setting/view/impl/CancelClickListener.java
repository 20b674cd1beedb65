/*
 * Negative-button listener for the logout confirmation dialog; its onClick takes no action of its
 * own.
 */
package com.renvovan.daydaybaby.biz.setting.view.impl;

import android.content.DialogInterface;

class CancelClickListener
  implements DialogInterface.OnClickListener
{
  CancelClickListener(SettingCenterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }

  final SettingCenterActivity activity;
}
