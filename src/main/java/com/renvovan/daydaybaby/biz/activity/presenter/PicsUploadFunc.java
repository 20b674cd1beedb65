/*
 * Maps an upload reply onto the message being sent. The uploaded URLs replace the message's
 * picture list, and that same message is emitted once for SendUploadCallback to pass to doSend.
 */
package com.renvovan.daydaybaby.biz.activity.presenter;

import com.renvovan.daydaybaby.biz.activity.domain.Message;
import com.renvovan.daydaybaby.common.http.domain.UploadResponse;
import com.renvovan.daydaybaby.common.http.domain.UploadResult;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class PicsUploadFunc implements Func1<Object, Observable<Message>> {
    final MessageSender sender;
    final Message message;

    PicsUploadFunc(MessageSender sender, Message message) {
        this.sender = sender;
        this.message = message;
    }

    @Override
    public Observable<Message> call(Object obj) {
        // The upload chain is typed as Object, so the reply is cast here. A reply that is not an
        // UploadResponse would throw inside flatMap and reach the chain's error path.
        return applyPicUrls((UploadResponse<List<UploadResult>>) obj);
    }

    public Observable<Message> applyPicUrls(UploadResponse<List<UploadResult>> response) {
        List<String> picUrls = sender.getFilePathList(response);
        message.setMessagePics(picUrls);
        return Observable.just(message);
    }
}
