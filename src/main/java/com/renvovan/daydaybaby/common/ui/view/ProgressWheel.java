/*
 * Draws a grey rim and, only while isSpinning, a 60-degree arc whose start follows progress. The
 * package-private fields are shared with ProgressWheelHandler. Detaching the view from its window
 * drops that handler's queued messages of code 0.
 */
package com.renvovan.daydaybaby.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spinning wheel: a grey rim with a coloured arc that ProgressWheelHandler moves on by spinSpeed
 * degrees every delayMillis while isSpinning.
 */
public class ProgressWheel extends View {

    /**
     * Sweep of the coloured arc, in degrees.
     */
    private static final int BAR_LENGTH = 60;

    boolean isSpinning;
    /** Start angle of the arc in degrees, 0..360. */
    int progress;
    int spinSpeed = 8;
    int delayMillis = 16;
    Handler spinHandler = new ProgressWheelHandler(this);

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 3 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(0x33000000);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setColor(0xFF5FC4B8);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops queued messages of code 0 before the view leaves its window.
        spinHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = rimPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Uses a square of side min(width, height) in the top-left corner, inset by half the
        // stroke. Any extra width or height stays empty on the right or at the bottom.
        bounds.set(half, half, size - half, size - half);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        if (isSpinning) {
            // -90 puts progress 0 at twelve o'clock. Progress 90 draws from three o'clock to 60
            // degrees past it.
            canvas.drawArc(bounds, progress - 90, BAR_LENGTH, false, barPaint);
        }
    }
}
