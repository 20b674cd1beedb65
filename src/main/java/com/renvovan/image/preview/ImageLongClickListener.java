/*
 * Adapter long-press callback that ignores the view and position it is given and asks the activity
 * to handle a long press on the pager's current page.
 */
package com.renvovan.image.preview;

import android.view.View;

import com.renvovan.image.preview.ImagePreviewActivity.ImagePagerAdapter.OnPhotoLongClickListener;

class ImageLongClickListener implements OnPhotoLongClickListener {
	final ImagePreviewActivity activity;
	
	ImageLongClickListener(ImagePreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPhotoLongClick(View view, int position) {
		activity.onLongClickCurrent();
	}
}
