package com.renvovan.daydaybaby.common.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.renvovan.daydaybaby.common.R;

class MemoryInfoHandler extends Handler {
    final MemoryInfoWindow owner;
    final String memoryTotal;
    final String currentMemory;
    final String memoryLow;

    MemoryInfoHandler(MemoryInfoWindow memoryInfoWindow, Looper looper, String memoryTotal, String currentMemory, String memoryLow) {
        super(looper);
        this.owner = memoryInfoWindow;
        this.memoryTotal = memoryTotal;
        this.currentMemory = currentMemory;
        this.memoryLow = memoryLow;
    }

    /**
     * Runs on the given looper, which is the main one when posted from MemoryInfoWindow. A null
     * windowManager means not attached, so the first update attaches the window and inflates
     * owner.view.
     */
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        owner.ensureAttached();
        ((TextView) this.owner.view.findViewById(R.id.memory_total)).setText(this.memoryTotal);
        ((TextView) this.owner.view.findViewById(R.id.current_memory)).setText(this.currentMemory);
        ((TextView) this.owner.view.findViewById(R.id.memory_low)).setText(this.memoryLow);
    }
}
