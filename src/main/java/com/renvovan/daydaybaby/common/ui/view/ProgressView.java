package com.renvovan.daydaybaby.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Recording time bar: fills from the left as progress grows towards max. While "remove" is set
 * (the recording is about to be cancelled) the bar turns red.
 */
public class ProgressView extends View {

    private static final int COLOR_NORMAL = 0xFF5FC4B8;
    private static final int COLOR_REMOVE = 0xFFFF4A4A;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;
    private boolean remove;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMax(int max) {
        this.max = max > 0 ? max : 1;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
    }

    public int getProgress() {
        return progress;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
        postInvalidate();
    }

    /**
     * Redraws with the current progress.
     */
    public void refresh() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(remove ? COLOR_REMOVE : COLOR_NORMAL);
        float right = getWidth() * (float) progress / max;
        canvas.drawRect(0, 0, right, getHeight(), paint);
    }
}
