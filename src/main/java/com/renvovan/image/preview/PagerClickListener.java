/*
 * Click handler on the pager that closes the screen through finishWithResult, so the deleted-path
 * result is set first.
 */
package com.renvovan.image.preview;

import android.view.View;

class PagerClickListener implements View.OnClickListener {
	final ImagePreviewActivity activity;
	
	PagerClickListener(ImagePreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}
}
