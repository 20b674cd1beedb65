/*
 * Maps an upload reply onto the message being sent. The uploaded URLs replace the message's voice
 * list, and the same message is emitted once for SendUploadCallback to continue with doSend.
 */
package com.renvovan.daydaybaby.biz.activity.presenter;

import com.renvovan.daydaybaby.biz.activity.domain.Message;
import com.renvovan.daydaybaby.common.http.domain.UploadResponse;
import com.renvovan.daydaybaby.common.http.domain.UploadResult;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class VoicesUploadFunc implements Func1<Object, Observable<Message>> {
    final MessageSender sender;
    final Message message;

    VoicesUploadFunc(MessageSender sender, Message message) {
        this.sender = sender;
        this.message = message;
    }

    @Override
    public Observable<Message> call(Object obj) {
        // The upload chain yields Object, so the reply is cast here. A reply that is not an
        // UploadResponse throws inside flatMap, and the chain reports it as an upload error.
        return applyVoiceUrls((UploadResponse<List<UploadResult>>) obj);
    }

    public Observable<Message> applyVoiceUrls(UploadResponse<List<UploadResult>> response) {
        List<String> voiceUrls = sender.getFilePathList(response);
        message.setMessageVoices(voiceUrls);
        return Observable.just(message);
    }
}
