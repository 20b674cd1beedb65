/*
 * Handles messages for the crop screen on the looper of the thread that created it. The save task
 * sends 0 on success, which returns the destination name and path with RESULT_OK and closes the
 * screen with an exit animation. It sends 1 on failure, which dismisses the dialog, shows a toast
 * and leaves the screen open. Codes 2000 and 2001 show and hide the centred loading bar; any other
 * code is ignored.
 */
package com.renvovan.image.crop;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.renvovan.image.R;

class CropResultHandler extends Handler {

    final ImageCropActivity activity;

    CropResultHandler(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // crop saved
            case 0 :
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
                Intent intent = new Intent();
                // Both values are the ones read from the transfer data in getIntentValue, and the
                // save task wrote the image to destImagePath.
                intent.putExtra("dest_file_name", activity.destImageName);
                intent.putExtra("output_file_path", activity.destImagePath);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                // This call must follow finish(); it replaces the closing animation with
                // push_top_2_bottom_exit and no enter animation.
                activity.overridePendingTransition(0, R.anim.push_top_2_bottom_exit);
                break;
            // saving failed
            case 1 :
                activity.progressDialog.dismiss();
                Toast.makeText(
                        activity.context,
                        activity.getResources().getString(
                                R.string.toast_get_picture_failed),
                        Toast.LENGTH_SHORT).show();
                break;
            // long operation started: show the loading bar
            case 2000 :
                activity.loadingBar.setVisibility(View.VISIBLE);
                break;
            // long operation finished: hide the loading bar
            case 2001 :
                // Dropping any queued 2000 message keeps a show request that was sent earlier, but
                // not yet handled, from showing the bar again after it is hidden.
                activity.handler.removeMessages(2000);
                activity.loadingBar.setVisibility(View.INVISIBLE);
                break;
            default :
                break;
        }
    }
}
