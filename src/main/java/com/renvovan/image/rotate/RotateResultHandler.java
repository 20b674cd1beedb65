/*
 * Receives RotateSaveTask's message on the activity's main thread, dismisses the progress dialog
 * whatever the outcome, and then either finishes with a result or shows a toast.
 */
package com.renvovan.image.rotate;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.renvovan.image.R;

/**
 * 0: saved, return the path under "output_file_path"; 1: saving failed, stay for another try.
 */
class RotateResultHandler extends Handler {

	final ImageRotatingActivity activity;

	RotateResultHandler(ImageRotatingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
			case 0:
				Intent intent = new Intent();
				// The caller reads the saved file's path from this intent; any other message value
				// is ignored.
				intent.putExtra("output_file_path", activity.outputFilePath);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
				activity.overridePendingTransition(0, R.anim.push_top_2_bottom_exit);
				break;
			case 1:
				Toast.makeText(activity, activity.getString(R.string.toast_get_picture_failed),
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}
}
