/*
 * Reserves space after each qualifying row in getItemOffsets and paints the theme's listDivider
 * drawable in that space in onDraw; both decide through hasDivider. Vertical lists get a strip
 * below the row that spans the parent's width inside its padding. Horizontal lists get a strip to
 * the right of the row that spans the parent's height inside its padding. The strip's thickness is
 * the drawable's intrinsic size, or 1 px when it has none.
 */
package com.renvovan.daydaybaby.common.ui.view.recyclerview.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider between the rows of a linear list.
 * orientation is LinearLayoutManager.HORIZONTAL (0) or VERTICAL (1); drawLastDivider also puts a
 * divider after the last row.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable divider;
    private final int orientation;
    private final boolean drawLastDivider;

    public DividerItemDecoration(Context context, int orientation, boolean drawLastDivider) {
        // Reads the theme's listDivider. If the theme has none, the drawable is null and no row
        // gets a divider or any space.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.divider = a.getDrawable(0);
        a.recycle();
        // The attributes are released before this check, so an invalid orientation throws without
        // leaving the TypedArray unrecycled.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
        this.drawLastDivider = drawLastDivider;
    }

    /** A colour drawable has no intrinsic size: it is drawn one pixel thick. */
    private static int size(int intrinsic) {
        return intrinsic > 0 ? intrinsic : 1;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        if (divider == null) {
            return false;
        }
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Rows that report NO_POSITION get no divider. Otherwise every row except the last gets
        // one: with 5 items, positions 0 to 3 have dividers, or all 5 when drawLastDivider is set.
        return position != RecyclerView.NO_POSITION && (drawLastDivider || position < count - 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // Adding the bottom margin and the translation keeps the divider attached to a row
                // that is moving during an animation.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(left, top, right, top + size(divider.getIntrinsicHeight()));
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                // Same placement as the vertical case, measured from the right edge, right margin
                // and horizontal translation.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, top, left + size(divider.getIntrinsicWidth()), bottom);
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // The offset equals the thickness drawn in onDraw, so the strip fills exactly the
            // reserved gap.
            outRect.set(0, 0, 0, size(divider.getIntrinsicHeight()));
        } else {
            outRect.set(0, 0, size(divider.getIntrinsicWidth()), 0);
        }
    }
}
