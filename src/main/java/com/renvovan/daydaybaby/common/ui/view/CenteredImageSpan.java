/*
 * Image span that sizes and draws its drawable centered against the text line. getSize reports
 * line metrics derived from the drawable's bounds. draw offsets the canvas so the image sits
 * midway between the line's top and bottom.
 */
package com.renvovan.daydaybaby.common.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int i = fontMetrics.bottom - fontMetrics.top;
            int j = bounds.bottom - bounds.top;
            // Splits the drawable height around the baseline and raises it by a quarter of the
            // font height; e.g. drawable 40 and font 32 give ascent -28 and descent 12.
            fm.ascent = (-(j / 2 + i / 4));
            fm.top = fm.ascent;
            fm.bottom = (j / 2 - i / 4);
            fm.descent = fm.bottom;
        }
        // The width is bounds.right, which equals the drawable width only when its left bound is
        // 0.
        return bounds.right;
    }

    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // The vertical offset centers the image in the line box; e.g. top 0, bottom 60 and
        // drawable bottom 40 give 10. The save and restore keep this shift away from later text.
        canvas.translate(x, top + (bottom - top - drawable.getBounds().bottom) / 2);
        drawable.draw(canvas);
        canvas.restore();
    }
}
