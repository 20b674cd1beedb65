/*
 * Click handler that closes the preview through the activity's finishWithResult, so any deletions
 * are set as the result first.
 */
package com.renvovan.image.preview;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ImagePreviewActivity activity;
	
	BackClickListener(ImagePreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}
}
