// Stand-in for the Hyphenate IM SDK's video view (com.superrtc; in-process, memory only).
package com.superrtc.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that shows a call's video. In-process there is no camera or network stream: while the
 * call manager streams into its renderer the view shows a frame in its own colour, filling the
 * view (AspectFill) or as a centred 3:4 picture (AspectFit); otherwise it shows nothing.
 */
public class VideoView extends View {
    public enum EMCallViewScaleMode { EMCallViewScaleModeAspectFit, EMCallViewScaleModeAspectFill }

    /** Feeds frames to its view until disposed. */
    public static class Renderer {
        private final VideoView view;
        private volatile boolean streaming;
        private volatile boolean disposed;

        Renderer(VideoView view) {
            this.view = view;
        }

        /** Called by the call manager when frames start or stop; ignored once disposed. */
        public void setStreaming(boolean streaming) {
            this.streaming = streaming && !disposed;
            view.postInvalidate();
        }

        public boolean isStreaming() {
            return streaming;
        }

        /** Stops the renderer for good: the view shows nothing from now on. */
        public void dispose() {
            disposed = true;
            streaming = false;
            view.postInvalidate();
        }
    }

    private final Renderer renderer = new Renderer(this);
    private final Paint paint = new Paint();
    private volatile EMCallViewScaleMode scaleMode = EMCallViewScaleMode.EMCallViewScaleModeAspectFit;

    protected VideoView(Context context, AttributeSet attrs, int frameColor) {
        super(context, attrs);
        paint.setColor(frameColor);
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public void setScaleMode(EMCallViewScaleMode scaleMode) {
        this.scaleMode = scaleMode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!renderer.isStreaming()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        if (scaleMode == EMCallViewScaleMode.EMCallViewScaleModeAspectFill) {
            canvas.drawRect(0, 0, width, height, paint);
            return;
        }
        float frameWidth = Math.min(width, height * 3f / 4f);
        float frameHeight = frameWidth * 4f / 3f;
        float left = (width - frameWidth) / 2f;
        float top = (height - frameHeight) / 2f;
        canvas.drawRect(left, top, left + frameWidth, top + frameHeight, paint);
    }
}
