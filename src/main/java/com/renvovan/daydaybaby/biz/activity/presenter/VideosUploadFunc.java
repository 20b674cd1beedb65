/*
 * Maps an upload reply onto the message being sent. The uploaded URLs replace the message's video
 * list, and the same message object is emitted once for SendUploadCallback to pass on to doSend.
 */
package com.renvovan.daydaybaby.biz.activity.presenter;

import com.renvovan.daydaybaby.biz.activity.domain.Message;
import com.renvovan.daydaybaby.common.http.domain.UploadResponse;
import com.renvovan.daydaybaby.common.http.domain.UploadResult;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class VideosUploadFunc implements Func1<Object, Observable<Message>> {
    final MessageSender sender;
    final Message message;

    VideosUploadFunc(MessageSender sender, Message message) {
        this.sender = sender;
        this.message = message;
    }

    @Override
    public Observable<Message> call(Object obj) {
        // The reply arrives as Object from the upload chain and is cast here. A reply that is not
        // an UploadResponse throws inside flatMap and ends the chain with an error.
        return applyVideoUrls((UploadResponse<List<UploadResult>>) obj);
    }

    public Observable<Message> applyVideoUrls(UploadResponse<List<UploadResult>> response) {
        List<String> videoUrls = sender.getFilePathList(response);
        message.setMessageVideos(videoUrls);
        return Observable.just(message);
    }
}
