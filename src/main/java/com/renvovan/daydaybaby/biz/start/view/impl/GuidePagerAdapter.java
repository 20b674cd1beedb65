/*
 * Feeds the guide pager one page per guide image, inflating the page layout and setting that
 * page's image.
 */
package com.renvovan.daydaybaby.biz.start.view.impl;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvovan.daydaybaby.R;

class GuidePagerAdapter extends PagerAdapter {
  final GuideActivity activity;

  GuidePagerAdapter(GuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = activity.inflater.inflate(R.layout.activity_guide_page, null);
    ImageView imageView = (ImageView) view.findViewById(R.id.imageViewShow);
    imageView.setImageResource(activity.guideImages[position]);
    // The returned view is itself the page key, which is why isViewFromObject compares by identity
    // and destroyItem casts the object back to a View.
    container.addView(view, 0);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public int getCount() {
    return activity.guideImages.length;
  }
}
