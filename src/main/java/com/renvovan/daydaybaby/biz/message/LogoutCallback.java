/*
 * Finishes a logout for MessageManager. Whether the SDK reports success or error, it resets the
 * group sync state and then forwards the result to the caller's optional callback. Progress
 * updates pass straight through.
 */
package com.renvovan.daydaybaby.biz.message;

import android.util.Log;

import com.hyphenate.EMCallBack;

class LogoutCallback implements EMCallBack {

    final MessageManager chatClientManager;
    final EMCallBack callback;

    LogoutCallback(MessageManager chatClientManager, EMCallBack callback) {
        this.chatClientManager = chatClientManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        Log.d("DemoHelper", "logout: onSuccess");
        chatClientManager.resetSyncState();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onProgress(int progress, String status) {
        if (callback != null) {
            callback.onProgress(progress, status);
        }
    }

    @Override
    public void onError(int code, String message) {
        Log.d("DemoHelper", "logout: onSuccess");
        // Sync state is cleared on error too, so even a failed logout forces a fresh group sync on
        // the next connect.
        chatClientManager.resetSyncState();
        if (callback != null) {
            callback.onError(code, message);
        }
    }
}
