/*
 * Opens the image preview screen for a tapped photo, starting at that photo's page and listing all
 * photos of the same message.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.content.Intent;
import android.view.View;

import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.domain.PreviewTransferData;
import com.renvovan.image.preview.ImagePreviewActivity;

class PhotoClickListener implements View.OnClickListener {
    final BabyDripListAdapter.PhotoPagerAdapter photoAdapter;
    final int position;

    PhotoClickListener(BabyDripListAdapter.PhotoPagerAdapter photoAdapter, int position) {
        this.photoAdapter = photoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(photoAdapter.listAdapter.context, ImagePreviewActivity.class);
        PreviewTransferData transferData = new PreviewTransferData();
        // Saving is switched off, though the app's image directory is still passed along.
        transferData.setSave(false);
        transferData.setAppSaveImageDir(AppContext.getAppSaveImageDir());
        transferData.setCurPosition(position);
        transferData.setImageFilePathList(photoAdapter.photoPaths);
        // The thumbnail list is set through a static setter on the class rather than on
        // transferData; both lists are the same photo paths.
        PreviewTransferData.setImageThumbFilePathList(photoAdapter.photoPaths);
        intent.putExtra("transfer_data", transferData);
        // FLAG_ACTIVITY_CLEAR_TOP reuses a preview activity already in the task by closing the
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        photoAdapter.listAdapter.context.startActivity(intent);
    }
}
