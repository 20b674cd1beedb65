/*
 * Relays download events to DownloadService. Progress goes to its handler as message 1 carrying a
 * DownloadProgress, and success goes as message 0 carrying the file path. Both success and failure
 * clear downloadTask and broadcast the outcome.
 */
package com.renvovan.daydaybaby.common.service;

import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class DownloadCallback extends RequestCallBack<File> {
    final DownloadService service;

    DownloadCallback(DownloadService service) {
        this.service = service;
    }


    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        DownloadService.DownloadProgress progress = service.new DownloadProgress();
        progress.current = current;
        progress.total = total;

        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = progress;
        service.handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = responseInfo.result.getPath();
        service.handler.sendMessage(msg);

        // Clearing downloadTask lets startDownloadIfIdle begin a new download once this one ends,
        // whatever the result.
        service.downloadTask = null;
        service.broadcastUpdateState(true);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        service.downloadTask = null;
        service.broadcastUpdateState(false);
    }
}
