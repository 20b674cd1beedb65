/*
 * Preview button handler. When selectedPaths holds at least one path, it fills a
 * PreviewTransferData with the selected images, starting at index 0, with saving off and delete
 * shown. It then opens ImagePreviewActivity for a result under request code 101. Nothing happens
 * when selectedPaths is null or empty.
 */
package com.renvovan.image.choose;

import android.content.Intent;
import android.view.View;

import com.renvovan.daydaybaby.common.domain.PreviewTransferData;
import com.renvovan.image.preview.ImagePreviewActivity;

class ChoosePreviewClickListener implements View.OnClickListener {

    final ImageChooseActivity activity;

    ChoosePreviewClickListener(ImageChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedPaths != null && activity.selectedPaths.size() > 0) {
            Intent intent = new Intent(ImageChooseActivity.appContext, ImagePreviewActivity.class);
            PreviewTransferData transferData = new PreviewTransferData();
            transferData.setSave(false);
            transferData.setShowDelete(true);
            transferData.setAppSaveImageDir(ImageChooseActivity.saveImageDir);
            transferData.setCurPosition(0);
            transferData.setImageFilePathList(activity.selectedPaths);
            // The thumbnail list goes through a static setter rather than through transferData,
            // and it uses the same paths as the full images.
            PreviewTransferData.setImageThumbFilePathList(activity.selectedPaths);
            intent.putExtra("transfer_data", transferData);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityForResult(intent, 101);
        }
    }
}
