package com.renvovan.daydaybaby.biz.video.presenter;

/**
 * Answer to a submitted call record: the id the evaluation of the call refers to.
 */
public class LiveRecordInfo {

    private long huhuRecordId;

    public long getHuhuRecordId() {
        return huhuRecordId;
    }

    public void setHuhuRecordId(long huhuRecordId) {
        this.huhuRecordId = huhuRecordId;
    }
}
