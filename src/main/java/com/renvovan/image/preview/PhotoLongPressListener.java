/*
 * Long-press handler for a page that passes the view and the page's build-time position to the
 * adapter's listener, if one is set. It returns true in both cases, so the long press is always
 * consumed.
 */
package com.renvovan.image.preview;

import android.view.View;

import com.renvovan.image.preview.ImagePreviewActivity.ImagePagerAdapter;

class PhotoLongPressListener implements View.OnLongClickListener {
	final ImagePagerAdapter adapter;
	final int position;
	
	PhotoLongPressListener(ImagePagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public boolean onLongClick(View v) {
		if (adapter.longClickListener != null) {
			adapter.longClickListener.onPhotoLongClick(v, position);
		}
		return true;
	}
}
