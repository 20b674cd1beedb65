/*
 * Singleton floating overlay, pinned to the top right of the screen, that displays three memory
 * strings. setTextInfo hands each update to a MemoryInfoHandler on the main looper, which calls
 * ensureAttached and then writes the text views inside view. A null windowManager marks the window
 * as detached, so after removeFromWindow the next update inflates a fresh layout and adds it
 * again.
 */
package com.renvovan.daydaybaby.common.ui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.R;

public class MemoryInfoWindow {
    /**
     * True between addToWindow and removeFromWindow; it guards removal.
     */
    private boolean added = false;

    private static MemoryInfoWindow instance = null;
    private WindowManager windowManager;

    public static MemoryInfoWindow getInstance() {
        if (instance == null) {
            synchronized (MemoryInfoWindow.class) {
                instance = new MemoryInfoWindow();
            }
        }
        return instance;
    }

    /**
     * Package-private so MemoryInfoHandler can find the text views; it is replaced each time
     * getView inflates the layout.
     */
    View view;

    private View getView() {
        LayoutInflater inflater = (LayoutInflater) AppContext.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.mywindow_layout, null);

        return view;
    }

    public void setTextInfo(final String memoryTotal, final String currentMemory , final String memoryLow) {

        // Callers may be on any thread. Each call gets its own handler holding that call's
        // strings; on the main thread it attaches the window if needed, then updates the text views.
        new MemoryInfoHandler(this, Looper.getMainLooper(), memoryTotal, currentMemory, memoryLow).sendEmptyMessage(0);
    }

    /**
     * Called by MemoryInfoHandler on the main thread before every text update.
     */
    public void ensureAttached() {


            if (windowManager == null) {
                addToWindow();
            }

    }

    private void addToWindow() {
        windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // A system-alert window floats above other windows; because it is not focusable, key input
        // keeps going to the window underneath.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        windowManager.addView(getView(), params);
        added = true;
    }


    /**
     * Does nothing unless the window is attached; resetting windowManager lets ensureAttached add
     * the window again.
     */
    public void removeFromWindow() {
        if (added && view != null) {
            windowManager.removeView(view);
            added = false;

            windowManager = null;
        }

    }



}
