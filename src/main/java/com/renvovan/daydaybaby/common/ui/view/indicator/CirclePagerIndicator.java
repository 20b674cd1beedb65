/*
 * Draws one circle per page of the attached ViewPager and fills the circle for the current page,
 * which it keeps in step through the pager's page-change callbacks. Size and dot positions are
 * recomputed from the adapter's count on every measure and draw, so a changed page count needs
 * notifyDataSetChanged to re-measure. With zero or one page the view still takes up its height but
 * draws nothing.
 */
package com.renvovan.daydaybaby.common.ui.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a ViewPager, one per page; the current page's dot is filled.
 */
public class CirclePagerIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePagerIndicator(Context context) {
        this(context, null);
    }

    public CirclePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius 3dp and gap 8dp are converted to pixels, giving 6 px and 16 px at density 2.
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
        fillPaint.setColor(0xFFFFFFFF);
        // The other dots use the same white at alpha 0x80, which is about half opacity.
        pagePaint.setColor(0x80FFFFFF);
    }

    public void setViewPager(ViewPager viewPager) {
        // Attaching the same pager again returns early, so this listener is not added to it twice.
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * Call after the pager's page count changed.
     */
    public void notifyDataSetChanged() {
        if (viewPager != null) {
            currentPage = viewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Width is the sum of all dot diameters plus the gaps between dots. max(0, ...) stops a
        // zero count from giving a negative gap, and +1 makes up for the int cast's truncation.
        // Example at density 2 with 3 pages and no padding: 3*12 + 2*16 + 1 = 69 px.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * spacing + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count <= 1) {
            return;
        }
        float total = count * 2 * radius + (count - 1) * spacing;
        // Starts at the centre of the first dot, with the row centred in the actual width. For
        // width 69 and total 68, x = 0.5 + 6 = 6.5, and the next centres are 28.5 and 50.5.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == currentPage ? fillPaint : pagePaint);
            x += 2 * radius + spacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The fill moves when the pager reports a newly selected page, not while it is being
        // dragged.
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
