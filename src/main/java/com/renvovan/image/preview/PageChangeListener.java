/*
 * Keeps the header title and the banner's checked dot in step with the page the pager selects.
 */
package com.renvovan.image.preview;

import android.support.v4.view.ViewPager;

import java.util.Locale;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final ImagePreviewActivity activity;
	
	PageChangeListener(ImagePreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	
	@Override
	public void onPageSelected(int position) {
		activity.updateTitle();
		
		// Needs a banner child at every page index; initBanner builds one dot per image when the
		// screen starts.
		activity.checkedRadioId = activity.bannerGroup.getChildAt(position).getId();
        // 选择某个图标
		activity.bannerGroup.check(activity.checkedRadioId);
        
		String path = activity.adapter.getItemAtPosition(position);
		boolean isNetPath = path.toLowerCase(Locale.getDefault()).startsWith("http");
	}
	
}
