/*
 * Receives the result of one login attempt started by MessageManager.doLogin. On success it loads
 * groups and conversations and forwards to the caller's callback. On failure it starts another
 * attempt until retryCount reaches maxRetryCount, then reports the last error. isLoggingIn is
 * cleared only when the chain ends, on success or final failure.
 */
package com.renvovan.daydaybaby.biz.message;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

class LoginCallback implements EMCallBack {

    final MessageManager chatClientManager;
    final EMCallBack callback;
    final String username;

    LoginCallback(MessageManager chatClientManager, EMCallBack callback, String username) {
        this.chatClientManager = chatClientManager;
        this.callback = callback;
        this.username = username;
    }

    @Override
    public void onSuccess() {
        // Groups and conversations are loaded before the caller's onSuccess, so they are in place
        // when the caller reacts.
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        Log.d("main", "\u767b\u5f55\u804a\u5929\u670d\u52a1\u5668\u6210\u529f\uff01");
        if (callback != null) {
            callback.onSuccess();
        }
        chatClientManager.isLoggingIn = false;
    }

    @Override
    public void onProgress(int progress, String status) {
        if (callback != null) {
            callback.onProgress(progress, status);
        }

    }

    @Override
    public void onError(int code, String message) {
        Log.d("main", "\u767b\u5f55\u804a\u5929\u670d\u52a1\u5668\u5931\u8d25\uff01");
        if (chatClientManager.retryCount < chatClientManager.maxRetryCount) {
            // A retry reuses the same username and callback and reports nothing itself, so the
            // caller sees only the final outcome, never the intermediate errors.
            chatClientManager.doLogin(username, callback);
        } else {
            if (callback != null) {
                callback.onError(code, message);
            }
            chatClientManager.isLoggingIn = false;
        }

    }
}
