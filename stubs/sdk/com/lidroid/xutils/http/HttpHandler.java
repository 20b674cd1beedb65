// Stand-in for xUtils 2 (com.lidroid.xutils.http.HttpHandler): not the real library; a running download.
package com.lidroid.xutils.http;

import okhttp3.Call;

public class HttpHandler<T> {
    private final Call call;
    private volatile boolean cancelled;

    /** call: the request, or null when none could be made. */
    public HttpHandler(Call call) {
        this.call = call;
    }

    /** Stops the download; its callback hears nothing more. */
    public void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
