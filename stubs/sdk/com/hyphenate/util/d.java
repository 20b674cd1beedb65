// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate.util;

import android.util.Log;

import com.hyphenate.chat.EMClient;

/** The SDK's log, under the short name the app calls it by: a = debug (only in debug mode), b = error. */
public class d {
    public static void a(String tag, String msg) {
        if (EMClient.getInstance().isDebugMode()) {
            Log.d(tag, msg);
        }
    }

    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }
}
