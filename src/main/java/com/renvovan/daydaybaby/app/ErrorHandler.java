package com.renvovan.daydaybaby.app;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows a failed server call to the user.
 */
public class ErrorHandler {

    /**
     * Toasts the message; a call that failed without one shows a general text with its code.
     */
    public static void handleError(Context context, String code, String msg) {
        if (context == null) {
            return;
        }
        String text = TextUtils.isEmpty(msg) ? "请求失败(" + code + ")" : msg;
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
