/*
 * Serializable holder that ties a voice recording's two file paths and its length to a chat
 * message id and that message's direction. It can be written with Java serialization as a whole.
 * It has no logic: each field is set and read through its own accessor pair.
 */
package com.renvovan.daydaybaby.biz.activity.domain;

import com.hyphenate.chat.EMMessage;

import java.io.Serializable;

/**
 * 描述：录音对象封装消息的id,文件句柄
 */
public class VoiceObject implements Serializable {

    private String voiceFilePath;
    private String voiceLocalPath;
    /**
     * Length of the recording, kept as whatever number the setter is given.
     */
    private int voiceTimeLength;
    private long messageId;
    /**
     * An enum from the chat library, so it serializes along with the rest of the object.
     */
    private EMMessage.Direct direct;

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    public void setVoiceFilePath(String voiceFilePath) {
        this.voiceFilePath = voiceFilePath;
    }

    public int getVoiceTimeLength() {
        return voiceTimeLength;
    }

    public void setVoiceTimeLength(int voiceTimeLength) {
        this.voiceTimeLength = voiceTimeLength;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getVoiceLocalPath() {
        return voiceLocalPath;
    }

    public void setVoiceLocalPath(String voiceLocalPath) {
        this.voiceLocalPath = voiceLocalPath;
    }

    public EMMessage.Direct getDirect() {
        return direct;
    }

    public void setDirect(EMMessage.Direct direct) {
        this.direct = direct;
    }
}
