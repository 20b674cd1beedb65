/*
 * Opens ImagePreviewActivity on a tapped photo. It packs the photo list and the tapped index into
 * a PreviewTransferData with saving off and the app's image directory set. This object is passed
 * as the "transfer_data" extra.
 */
package com.renvovan.daydaybaby.biz.adapter;

import android.content.Intent;
import android.view.View;

import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.domain.PreviewTransferData;
import com.renvovan.image.preview.ImagePreviewActivity;

import java.util.ArrayList;

class PhotoClickListener implements View.OnClickListener {
    final ActivityMessageAdapter adapter;
    final int position;
    final ArrayList photoList;

    PhotoClickListener(ActivityMessageAdapter activityMessageAdapter, int i, ArrayList arrayList) {
        this.adapter = activityMessageAdapter;
        this.position = i;
        this.photoList = arrayList;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ImagePreviewActivity.class);
        PreviewTransferData previewTransferData = new PreviewTransferData();
        previewTransferData.setSave(false);
        previewTransferData.setAppSaveImageDir(AppContext.getAppSaveImageDir());
        previewTransferData.setCurPosition(position);
        previewTransferData.setImageFilePathList(photoList);
        PreviewTransferData.setImageThumbFilePathList(photoList);
        intent.putExtra("transfer_data", previewTransferData);
        // CLEAR_TOP brings back an existing preview instance in the task, clearing anything above
        // it, instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.context.startActivity(intent);
    }
}
