package com.renvovan.daydaybaby.biz.message.domain;

import com.hyphenate.chat.EMMessage;

/**
 * EventBus event for a message whose state changed (sent, failed, read...), posted by the
 * message listener; the open chat refreshes when the message belongs to it.
 */
public class EventBusMsgChangeObj {

    private EMMessage message;
    private Object change;

    public EventBusMsgChangeObj(EMMessage message, Object change) {
        this.message = message;
        this.change = change;
    }

    public EMMessage getMessage() {
        return message;
    }
}
