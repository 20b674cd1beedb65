// Stand-in for xUtils 2 (com.lidroid.xutils.HttpUtils): not the real library; downloads through OkHttp.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private static final long PROGRESS_INTERVAL_MS = 200;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Downloads url into the file target on OkHttp's background thread. With autoResume an existing partial file is
     * continued (HTTP Range) when the server allows it. The callback runs on the main thread.
     */
    public HttpHandler<File> download(String url, final String target, final boolean autoResume,
                                      final RequestCallBack<File> callBack) {
        final File file = new File(target);
        final long existing = autoResume && file.isFile() ? file.length() : 0;
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (existing > 0) {
                builder.header("Range", "bytes=" + existing + "-");
            }
            request = builder.build();
        } catch (RuntimeException e) {
            HttpHandler<File> failed = new HttpHandler<>(null);
            failLater(failed, callBack, new HttpException(0, "bad url: " + url, e));
            return failed;
        }
        // No RequestCallBack.onStart is called before the request goes out here. xUtils 2 calls
        // onStart on its callback first, but this stub's RequestCallBack has no such method.
        Call call = client.newCall(request);
        final HttpHandler<File> handler = new HttpHandler<>(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                failLater(handler, callBack, new HttpException(0, e.getMessage(), e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        failLater(handler, callBack, new HttpException(response.code(), response.message(), null));
                        return;
                    }
                    boolean append = existing > 0 && response.code() == 206;
                    long offset = append ? existing : 0;
                    long length = response.body().contentLength();
                    long total = length < 0 ? -1 : length + offset;
                    File parent = file.getAbsoluteFile().getParentFile();
                    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                        throw new IOException("cannot create " + parent);
                    }
                    long current = offset;
                    long lastReport = 0;
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(file, append)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            if (handler.isCancelled()) {
                                return;
                            }
                            out.write(buffer, 0, n);
                            current += n;
                            long now = SystemClock.uptimeMillis();
                            if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                                lastReport = now;
                                loadingLater(handler, callBack, total, current);
                            }
                        }
                    }
                    loadingLater(handler, callBack, total, current);
                    final int status = response.code();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!handler.isCancelled()) {
                                callBack.onSuccess(new ResponseInfo<>(file, status));
                            }
                        }
                    });
                } catch (IOException e) {
                    failLater(handler, callBack, new HttpException(response.code(), e.getMessage(), e));
                } finally {
                    response.close();
                }
            }
        });
        return handler;
    }

    private void loadingLater(final HttpHandler<File> handler, final RequestCallBack<File> callBack,
                              final long total, final long current) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!handler.isCancelled()) {
                    callBack.onLoading(total, current, false);
                }
            }
        });
    }

    private void failLater(final HttpHandler<File> handler, final RequestCallBack<File> callBack,
                           final HttpException error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!handler.isCancelled()) {
                    callBack.onFailure(error, error.getMessage());
                }
            }
        });
    }
}
