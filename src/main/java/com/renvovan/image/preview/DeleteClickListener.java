/*
 * Click handler that calls the activity's deleteCurrentImage, which removes the page now shown
 * from the preview.
 */
package com.renvovan.image.preview;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final ImagePreviewActivity activity;
	
	DeleteClickListener(ImagePreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.deleteCurrentImage();
	}
}
