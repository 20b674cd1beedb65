package com.renvovan.daydaybaby.common.ui.view.viewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages beside the current one are shrunk (down to MIN_SCALE) and dimmed; the page in the middle
 * is full size.
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        page.setPivotY(page.getHeight() / 2f);
        if (position < -1 || position > 1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);
            page.setPivotX(position < 0 ? page.getWidth() : 0);
        } else {
            float factor = 1 - Math.abs(position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * factor;
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * factor);
            // Shrink towards the current page so the gap between pages stays small.
            page.setPivotX(page.getWidth() * (position < 0 ? 1 - factor / 2 : factor / 2));
        }
    }
}
