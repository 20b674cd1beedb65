/*
 * Runnable that loads the photo list and the folder list, each with an empty path argument, and
 * reports through the activity's handler.
 */
package com.renvovan.image.choose;

import com.renvovan.daydaybaby.common.utils.FileUtils;

class ChooseLoadPhotosTask implements Runnable {

    final ImageChooseActivity activity;

    ChooseLoadPhotosTask(ImageChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Both fields are written on whichever thread runs this task, before message 1 is
            // sent.
            activity.photoList = FileUtils.getPhotoFilesList(ImageChooseActivity.appContext, "");
            activity.folderList = FileUtils.getPhotoFoldersList(ImageChooseActivity.appContext, "");
            // 1: photo list loaded, 2: loading failed
            activity.handler.obtainMessage(1).sendToTarget();
        } catch (Exception e) {
            // Any exception from either load ends here; if only the folder load failed, photoList
            // keeps its new value.
            activity.handler.sendEmptyMessage(2);
        }
    }
}
