package com.renvovan.image.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Shows the bitmap being cropped with the crop frame (HighlightView) over it. Dragging inside
 * the frame moves it, dragging an edge resizes it; when the finger lifts, the image zooms so
 * that the frame fills a good part of the view.
 */
public class CropImageView extends ImageViewTouchBase {

    private HighlightView highlightView;
    private HighlightView motionHighlightView;
    private int motionEdge;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts a crop frame over the bitmap: cropRect and imageRect are in bitmap pixels.
     */
    void setHighlight(RectF imageRect, RectF cropRect, boolean maintainAspectRatio) {
        HighlightView hv = new HighlightView(this);
        hv.setup(getImageViewMatrix(), imageRect, cropRect, maintainAspectRatio);
        highlightView = hv;
        invalidate();
    }

    /**
     * The crop frame in bitmap pixels, or null when there is none.
     */
    Rect getCropRect() {
        return highlightView == null ? null : highlightView.getCropRect();
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        if (highlightView != null) {
            highlightView.setMatrix(matrix);
            invalidate();
        }
    }

    @Override
    public void clear() {
        highlightView = null;
        motionHighlightView = null;
        super.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (highlightView != null) {
                    int edge = highlightView.getHit(event.getX(), event.getY());
                    if (edge != HighlightView.GROW_NONE) {
                        motionEdge = edge;
                        motionHighlightView = highlightView;
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (motionHighlightView != null) {
                    motionHighlightView.handleMotion(motionEdge, event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (motionHighlightView != null) {
                    centerBasedOnHighlightView(motionHighlightView);
                }
                motionHighlightView = null;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Zooms about the frame's centre so that the frame takes about 60% of the view, when the
     * zoom would change by more than a tenth.
     */
    private void centerBasedOnHighlightView(HighlightView hv) {
        Rect drawRect = hv.drawRect;
        if (drawRect.width() <= 0 || drawRect.height() <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float z1 = getWidth() / (float) drawRect.width() * .6F;
        float z2 = getHeight() / (float) drawRect.height() * .6F;
        float zoom = Math.max(1F, Math.min(z1, z2) * getScale());
        if (Math.abs(zoom - getScale()) / zoom > .1F) {
            float[] coordinates = new float[]{hv.cropRect.centerX(), hv.cropRect.centerY()};
            getImageMatrix().mapPoints(coordinates);
            zoomTo(zoom, coordinates[0], coordinates[1], 300F);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highlightView != null && getDrawable() != null) {
            highlightView.draw(canvas);
        }
    }
}
