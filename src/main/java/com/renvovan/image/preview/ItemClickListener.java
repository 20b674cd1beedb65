package com.renvovan.image.preview;

import android.app.Activity;
import android.view.View;

import com.renvovan.image.preview.ImagePreviewActivity.ImagePagerAdapter;

/**
 * A click on a page outside the photo closes the preview; on the preview screen this goes through
 * finishWithResult, so deletions made so far are reported.
 */
class ItemClickListener implements View.OnClickListener {
	final ImagePagerAdapter adapter;

	ItemClickListener(ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.context instanceof ImagePreviewActivity) {
			((ImagePreviewActivity) adapter.context).finishWithResult();
		} else if (adapter.context instanceof Activity) {
			((Activity) adapter.context).finish();
		}
	}
}
