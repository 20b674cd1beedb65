/*
 * Camera error hook that, for any error code, asks the recording activity to show its camera error
 * dialog.
 */
package com.renvovan.daydaybaby.biz.activity.video;

import android.hardware.Camera;

class CameraErrorCallback implements Camera.ErrorCallback {
    final RecordVideoActivity activity;

    CameraErrorCallback(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int error, Camera camera) {
        activity.showCameraError();
    }
}
