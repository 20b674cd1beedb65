/*
 * Keeps the crop frame in bitmap coordinates (cropRect) and a rounded screen copy (drawRect), made
 * by mapping it through a private copy of the view's image matrix. setup must run first, since it
 * fixes the image bounds, the aspect ratio and the matrix; setMatrix then follows the view's zoom
 * and pan. getHit sorts a touch into edge flags or MOVE. handleMotion scales each finger delta
 * into bitmap pixels and either shifts the frame (moveBy) or grows it about its centre (growBy);
 * both keep the frame inside imageRect and redraw the view.
 */
package com.renvovan.image.crop.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The crop frame over a CropImageView: cropRect is in bitmap coordinates, drawRect is where it
 * shows on screen through the view's image matrix. It can be moved and resized within the
 * bitmap, keeping its aspect ratio when asked to.
 */
class HighlightView {

    /**
     * These are bit flags, so a corner grab carries two edge bits; GROW_NONE is bit 0 and is
     * cleared once any edge is hit.
     */
    static final int GROW_NONE = 1;
    static final int GROW_LEFT_EDGE = 1 << 1;
    static final int GROW_RIGHT_EDGE = 1 << 2;
    static final int GROW_TOP_EDGE = 1 << 3;
    static final int GROW_BOTTOM_EDGE = 1 << 4;
    static final int MOVE = 1 << 5;

    /** Touch slop around the edges, in pixels. */
    private static final float HYSTERESIS = 20F;
    /** Smallest frame side, in bitmap pixels. */
    private static final float MIN_SIDE = 25F;

    private final View view;
    private final Matrix matrix = new Matrix();
    private final RectF imageRect = new RectF();
    final RectF cropRect = new RectF();
    /**
     * Rebuilt after every change to cropRect or the matrix; draw paints from it and CropImageView
     * picks its zoom from it.
     */
    Rect drawRect = new Rect();
    private boolean maintainAspectRatio;
    private float initialAspectRatio = 1F;

    private final Paint shadePaint = new Paint();
    private final Paint outlinePaint = new Paint();

    HighlightView(View view) {
        this.view = view;
        shadePaint.setColor(0x99000000);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3F);
        outlinePaint.setAntiAlias(true);
    }

    void setup(Matrix m, RectF imageRect, RectF cropRect, boolean maintainAspectRatio) {
        this.matrix.set(m);
        this.imageRect.set(imageRect);
        this.cropRect.set(cropRect);
        this.maintainAspectRatio = maintainAspectRatio;
        // growBy uses this width-to-height ratio to derive one axis from the other; a 200x100
        // frame gives 2, so widening by 10 also adds 5 to the height.
        this.initialAspectRatio = cropRect.width() / cropRect.height();
        drawRect = computeLayout();
    }

    void setMatrix(Matrix m) {
        matrix.set(m);
        drawRect = computeLayout();
    }

    /**
     * The frame in bitmap pixels.
     */
    Rect getCropRect() {
        // Truncates rather than rounds, so 10.7 becomes 10.
        return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
    }

    void draw(Canvas canvas) {
        int w = view.getWidth();
        int h = view.getHeight();
        Rect r = drawRect;
        // Four bands shade everything above, below, left and right of the frame, leaving the frame
        // itself unshaded.
        canvas.drawRect(0, 0, w, r.top, shadePaint);
        canvas.drawRect(0, r.bottom, w, h, shadePaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, shadePaint);
        canvas.drawRect(r.right, r.top, w, r.bottom, shadePaint);
        canvas.drawRect(r, outlinePaint);
    }

    /**
     * Which edges (or MOVE inside) a touch at (x, y) grabs.
     */
    int getHit(float x, float y) {
        Rect r = computeLayout();
        int retval = GROW_NONE;
        // An edge counts only within HYSTERESIS of its line and within the frame's span widened by
        // HYSTERESIS. Take a frame at (100,100)-(300,300): a touch at (105,200) is 5 from the left
        // edge, so retval becomes 1|2 = 3, and clearing GROW_NONE leaves GROW_LEFT_EDGE. A touch
        // at (200,200) hits no edge but lies inside, so it gives MOVE; (500,500) stays GROW_NONE.
        boolean verticalCheck = (y >= r.top - HYSTERESIS) && (y < r.bottom + HYSTERESIS);
        boolean horizCheck = (x >= r.left - HYSTERESIS) && (x < r.right + HYSTERESIS);
        if ((Math.abs(r.left - x) < HYSTERESIS) && verticalCheck) {
            retval |= GROW_LEFT_EDGE;
        }
        if ((Math.abs(r.right - x) < HYSTERESIS) && verticalCheck) {
            retval |= GROW_RIGHT_EDGE;
        }
        if ((Math.abs(r.top - y) < HYSTERESIS) && horizCheck) {
            retval |= GROW_TOP_EDGE;
        }
        if ((Math.abs(r.bottom - y) < HYSTERESIS) && horizCheck) {
            retval |= GROW_BOTTOM_EDGE;
        }
        if (retval == GROW_NONE && r.contains((int) x, (int) y)) {
            retval = MOVE;
        } else if (retval != GROW_NONE) {
            retval &= ~GROW_NONE;
        }
        return retval;
    }

    /**
     * Applies a finger move of (dx, dy) screen pixels to the grabbed edges.
     */
    void handleMotion(int edge, float dx, float dy) {
        Rect r = computeLayout();
        if (edge == GROW_NONE || r.width() <= 0 || r.height() <= 0) {
            return;
        }
        // Converts screen pixels to bitmap pixels by the frame's scale: with cropRect 400 wide
        // shown 200 wide, a 10-pixel drag becomes 20.
        float xDelta = dx * (cropRect.width() / r.width());
        float yDelta = dy * (cropRect.height() / r.height());
        if (edge == MOVE) {
            moveBy(xDelta, yDelta);
        } else {
            if (((GROW_LEFT_EDGE | GROW_RIGHT_EDGE) & edge) == 0) {
                xDelta = 0;
            }
            if (((GROW_TOP_EDGE | GROW_BOTTOM_EDGE) & edge) == 0) {
                yDelta = 0;
            }
            // growBy widens both sides by its argument, so the delta is negated for the left and
            // top edges: dragging the left edge leftwards (negative dx) enlarges the frame, just
            // as dragging the right edge rightwards does.
            growBy(((edge & GROW_LEFT_EDGE) != 0 ? -1 : 1) * xDelta,
                    ((edge & GROW_TOP_EDGE) != 0 ? -1 : 1) * yDelta);
        }
    }

    private void moveBy(float dx, float dy) {
        cropRect.offset(dx, dy);
        // Pushes the frame back inside imageRect: a left of -15, with the image starting at 0,
        // moves it 15 right. The next line does the same for the right and bottom.
        cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
        cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
        drawRect = computeLayout();
        view.invalidate();
    }

    private void growBy(float dx, float dy) {
        if (maintainAspectRatio) {
            if (dx != 0) {
                dy = dx / initialAspectRatio;
            } else if (dy != 0) {
                dx = dy * initialAspectRatio;
            }
        }
        RectF r = new RectF(cropRect);
        // Caps growth at what still fits: with the image 1000 wide and the frame 900, a dx of 100
        // would give 1100, so dx becomes 50 and a fixed ratio recomputes dy.
        if (dx > 0F && r.width() + 2 * dx > imageRect.width()) {
            dx = (imageRect.width() - r.width()) / 2F;
            if (maintainAspectRatio) {
                dy = dx / initialAspectRatio;
            }
        }
        if (dy > 0F && r.height() + 2 * dy > imageRect.height()) {
            dy = (imageRect.height() - r.height()) / 2F;
            if (maintainAspectRatio) {
                dx = dy * initialAspectRatio;
            }
        }
        r.inset(-dx, -dy);
        if (r.width() < MIN_SIDE) {
            r.inset(-(MIN_SIDE - r.width()) / 2F, 0F);
        }
        // With a fixed ratio, the height floor is MIN_SIDE divided by the ratio, so the frame
        // keeps its shape at its smallest.
        float heightCap = maintainAspectRatio ? (MIN_SIDE / initialAspectRatio) : MIN_SIDE;
        if (r.height() < heightCap) {
            r.inset(0F, -(heightCap - r.height()) / 2F);
        }
        if (r.left < imageRect.left) {
            r.offset(imageRect.left - r.left, 0F);
        } else if (r.right > imageRect.right) {
            r.offset(-(r.right - imageRect.right), 0F);
        }
        if (r.top < imageRect.top) {
            r.offset(0F, imageRect.top - r.top);
        } else if (r.bottom > imageRect.bottom) {
            r.offset(0F, -(r.bottom - imageRect.bottom));
        }
        cropRect.set(r);
        drawRect = computeLayout();
        view.invalidate();
    }

    private Rect computeLayout() {
        RectF r = new RectF(cropRect);
        matrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }
}
