/*
 * Handles the result of a single image upload started from CommitInfoActivity. On success the
 * returned URL becomes both the user icon in transferData and the child icon in childInfo, and
 * Glide shows the image in imageViewIcon cropped to a circle.
 */
package com.renvovan.daydaybaby.biz.register.view.impl;

import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;
import com.renvovan.daydaybaby.common.http.upload.UploadHelper;
import com.renvovan.daydaybaby.common.http.domain.UploadResult;
import com.renvovan.image.transform.CircleCropTransformation;

class CommitInfoUploadCallback implements UploadHelper.SingleUploadCallback {
  final CommitInfoActivity activity;

  CommitInfoUploadCallback(CommitInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(UploadResult result) {
    activity.transferData.setUserIcon(result.getUrl());
    activity.childInfo.setChildIcon(result.getUrl());
    GlideImageDisplayer.displayImage(activity, activity.imageViewIcon, result.getUrl(),
        new CircleCropTransformation(activity));
  }

  /**
   * On failure both stored icon URLs stay unchanged. Only the code is printed and msg is dropped.
   */
  @Override
  public void onFailure(String code, String msg) {
    System.out.println(code);
  }
}
