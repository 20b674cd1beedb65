package com.renvovan.daydaybaby.biz.activity.domain;

/**
 * 描述：消息发送事件。Carries the sent message, or only an event name (e.g. "device.onPause")
 * for the web pages; then the message is null.
 */
public class SendMessageEvent {

    private Message message;
    private String event;

    public SendMessageEvent() {
    }

    public SendMessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
