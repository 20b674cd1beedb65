package com.renvovan.daydaybaby.biz.credit.view.impl;

import android.view.View;

import com.renvovan.daydaybaby.share.ShareUtils;

/**
 * Shares what the Duiba page handed over with /client/dbshare (title, description, icon, link).
 */
class CreditShareClickListener implements View.OnClickListener {
  final CreditActivity activity;

  CreditShareClickListener(CreditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    ShareUtils.share(activity, activity.shareTitle, activity.shareDesc, activity.shareIcon, activity.shareLink);
  }
}
