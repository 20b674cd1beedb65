/*
 * Publishes a user message, uploading its local media first when there is any. sendMessage
 * compresses pictures and builds an upload chain. PicsUploadFunc, VideosUploadFunc or
 * VoicesUploadFunc writes the returned URLs into the message, and SendUploadCallback then calls
 * doSend. With no media, doSend is called directly. doSend picks the endpoint from the message
 * type and reports to the attached SendView through SendCallback. The same Message object is
 * mutated along this path.
 */
package com.renvovan.daydaybaby.biz.activity.presenter;

import com.renvovan.daydaybaby.biz.activity.api.MessageApi;
import com.renvovan.daydaybaby.biz.activity.domain.Message;
import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.http.domain.UploadResponse;
import com.renvovan.daydaybaby.common.http.domain.UploadResult;
import com.renvovan.daydaybaby.common.http.upload.UploadHelper;
import com.renvovan.daydaybaby.common.utils.BitmapUtils;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageSender {
    /**
     * Log tag shared with SendCallback and SendUploadCallback.
     */
    static final String TAG = MessageSender.class.getSimpleName();
    private MessageApi api;
    /**
     * Optional. SendCallback and SendUploadCallback check it for null before reporting.
     */
    SendView view;

    public void setView(SendView view) {
        this.view = view;
    }

    public MessageSender(){
        api = ServiceFactory.create(MessageApi.class);
    }

    /**
     * Throws RuntimeException on a null message. The message type is set to 1 by default and for
     * pictures, and to 2 when videos are present. Voice files keep whatever type was set before
     * them.
     */
    public void sendMessage(Message message) {
        if(message==null){
            throw new RuntimeException("message is null!");
        }
        Observable observable = null;
        List<String> filePathList = new ArrayList<>();
        List<String> picFiles = message.getLocalMessagePics();
        List<String> videoFiles = message.getLocalMessageVideos();
        List<String> voiceFiles = message.getLocalMessageVoices();
        message.setMessageType(1);

        // Each picture is compressed into the app image directory, and only the returned paths are
        // uploaded. The same list goes to SendUploadCallback, which deletes those files whichever
        // way the upload ends.
        if (CollectionUtils.isNotEmpty(picFiles)) {
            message.setMessageType(1);
            for (int i = 0; i < picFiles.size(); i++) {
                String zipPath  = picFiles.get(i);
                zipPath = BitmapUtils.compressImage(AppContext.getContext(), zipPath,AppContext.getAppSaveImageDir());
                filePathList.add(zipPath);
            }
            observable = UploadHelper.getUploadObservable(filePathList)
                    .flatMap(new PicsUploadFunc(this,message));
        }

        // Each media branch reassigns observable, so when several kinds are present only the last
        // matching branch is subscribed, in the order voices, videos, pictures.
        if (CollectionUtils.isNotEmpty(videoFiles)) {
            message.setMessageType(2);
            // Video paths are uploaded as given, with no compression step.
            observable = UploadHelper.getUploadObservable(videoFiles)
                    .flatMap(new VideosUploadFunc(this,message));
        }

        if (CollectionUtils.isNotEmpty(voiceFiles)) {
            observable = UploadHelper.getUploadObservable(voiceFiles)
                    .flatMap(new VoicesUploadFunc(this,message));
        }

        // With no local media, observable is still null and the message goes straight to doSend.
        if (observable != null) {
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SendUploadCallback(this, filePathList));
        } else {
            doSend(message);
        }
    }

    /**
     * SendUploadCallback also calls this after a successful upload, when the message carries
     * server URLs.
     */
    final void doSend(Message message) {
        getSendObservable(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SendCallback(this, message));
    }

    /**
     * Chooses the endpoint from message.getType(): ACTIVITY goes to sendActivityMessage, BABYDRIP
     * to publishMachineMessage.
     */
    private Observable<Object> getSendObservable(Message message) {
        Observable<Object> sendObservable = null;
        switch (message.getType()) {
            case ACTIVITY:
                sendObservable = getSendActivityObservable(message);
                break;
            case BABYDRIP:
                sendObservable = getSendBabyDripObservable(message);
                break;
        }
        return sendObservable;
    }

    /**
     * The message id is sent as activityId. Each media list is added only when non-empty, as a
     * Gson JSON array string such as ["u1","u2"]. voiceLength goes only alongside voices.
     */
    private Observable<Object> getSendActivityObservable(Message message) {
        long activityId = message.getId();
        String messageTopic = message.getMessageTopic();
        String messageContent = message.getContent();
        List<String> messagePics = message.getMessagePics();
        List<String> messageVideos = message.getMessageVideos();
        List<String> messageVoices = message.getMessageVoices();
        Request.Builder builder = new Request.Builder();
        builder.withParam("activityId", activityId);
        builder.withParam("messageTopic", messageTopic);
        builder.withParam("messageContent", messageContent);
        if (CollectionUtils.isNotEmpty(messagePics)) {
            builder.withParam("messagePics", new Gson().toJson(messagePics));
        }
        if (CollectionUtils.isNotEmpty((messageVideos))) {
            builder.withParam("messageVideos", new Gson().toJson(messageVideos));
        }
        if (CollectionUtils.isNotEmpty(messageVoices)) {
            builder.withParam("messageVoices", new Gson().toJson(messageVoices));
            builder.withParam("voiceLength", message.getVoiceLength());
        }
        return api.sendActivityMessage(builder.build());
    }

    /**
     * Same shape as the activity request, but the id is sent as childId and the text as content.
     * It also carries the messageType that sendMessage assigned.
     */
    private Observable<Object> getSendBabyDripObservable(Message message) {
        long childId = message.getId();
        int messageType = message.getMessageType();
        String content = message.getContent();
        List<String> messagePics = message.getMessagePics();
        List<String> messageVideos = message.getMessageVideos();
        List<String> messageVoices = message.getMessageVoices();
        Request.Builder builder = new Request.Builder();
        builder.withParam("childId", childId);
        builder.withParam("messageType", messageType);
        builder.withParam("content", content);
        if (CollectionUtils.isNotEmpty(messagePics)) {
            builder.withParam("messagePics", new Gson().toJson(messagePics));
        }
        if (CollectionUtils.isNotEmpty((messageVideos))) {
            builder.withParam("messageVideos", new Gson().toJson(messageVideos));
        }
        if (CollectionUtils.isNotEmpty(messageVoices)) {
            builder.withParam("messageVoices", new Gson().toJson(messageVoices));
            builder.withParam("voiceLength", message.getVoiceLength());
        }
        return api.publishMachineMessage(builder.build());
    }

    /**
     * Collects each UploadResult URL in the order the server returned them. When the data list has
     * no items, the result is an empty list.
     */
    final List<String> getFilePathList(UploadResponse<List<UploadResult>> response) {
        List<String> filePaths = new ArrayList<>();
        List<UploadResult> uploadResults = response.getData();
        if (CollectionUtils.isNotEmpty(uploadResults)) {
            for (UploadResult ur : uploadResults) {
                filePaths.add(ur.getUrl());
            }
        }
        return filePaths;
    }


    /**
     * Both callbacks report errors through ErrorHandler before calling onSendFail, so onSendFail
     * carries no details.
     */
    public interface SendView {
        void onSendSuccess(Message message);
        void onSendFail();
    }
}
