// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate;

/** Answer of an SDK operation: exactly one of onSuccess/onError ends it, onProgress may come before. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
