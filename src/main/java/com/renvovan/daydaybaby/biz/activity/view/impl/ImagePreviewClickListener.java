/*
 * Opens the image preview at the tapped photo, passing a PreviewTransferData in the intent under
 * "transfer_data". The image list goes in unchanged, with saving turned off and the app's image
 * directory set.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.content.Intent;
import android.view.View;

import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.domain.PreviewTransferData;
import com.renvovan.image.preview.ImagePreviewActivity;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {
    final ActivityMessageAdapter adapter;
    final int position;
    final ArrayList imageList;

    ImagePreviewClickListener(ActivityMessageAdapter adapter, int position, ArrayList imageList) {
        this.adapter = adapter;
        this.position = position;
        this.imageList = imageList;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ImagePreviewActivity.class);
        PreviewTransferData transferData = new PreviewTransferData();
        transferData.setSave(false);
        transferData.setAppSaveImageDir(AppContext.getAppSaveImageDir());
        // 设置开始显示的图片位置
        transferData.setCurPosition(position);

        transferData.setImageFilePathList(imageList);
        // The thumbnail list is set through a static setter, so it is stored on the class and does
        // not travel inside the intent extra.
        PreviewTransferData.setImageThumbFilePathList(imageList);

        intent.putExtra("transfer_data", transferData);
        // 加入一个新的FLAG会重新启动activity而不是重绘它
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With CLEAR_TOP, a preview already in the task is brought forward with the activities
        // above it removed.
        adapter.context.startActivity(intent);
    }
}
