/*
 * Tap handler for a PhotoView that finishes the activity owning the tapped view when its context
 * is an Activity. It calls finish directly, so this path sets no deletion result.
 */
package com.renvovan.image.preview;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.renvovan.image.preview.ImagePreviewActivity.ImagePagerAdapter;

import uk.co.senab.photoview.PhotoViewAttacher;

class TapExitListener implements PhotoViewAttacher.OnViewTapListener {
	final ImagePagerAdapter adapter;
	
	TapExitListener(ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onViewTap(View view, float x, float y) {
		Context context = view.getContext();
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
