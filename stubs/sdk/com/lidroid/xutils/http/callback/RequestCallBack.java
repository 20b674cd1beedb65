// Stand-in for xUtils 2 (com.lidroid.xutils.http.callback.RequestCallBack): not the real library; called on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {
    /** Progress in bytes; total is -1 when the size is unknown. Override to follow it; by default progress is not shown. */
    public void onLoading(long total, long current, boolean isUploading) {
        // progress is optional for callers
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
