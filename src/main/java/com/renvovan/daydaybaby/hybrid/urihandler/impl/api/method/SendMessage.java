/*
 * Relays a notification from one web page to other pages. The event name and content are parsed
 * from JSON, wrapped in a SendMessageEvent and posted on the default EventBus for any subscriber.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.api.method;

import android.text.TextUtils;

import com.renvovan.daydaybaby.biz.activity.domain.Message;
import com.renvovan.daydaybaby.biz.activity.domain.SendMessageEvent;
import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;
import com.renvovan.daydaybaby.hybrid.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送消息，页面之间通知：
 * {
 * "event" :"String",
 * "content" :"String"
 * }
 * 以SendMessageEvent发出，打开着的Hybrid页面以sdk.notify收到该event和content。
 */
public class SendMessage implements IUriMethod {

    @Override
    public String getName() {
        return "api.message.sendMessage";
    }

    @Override
    public boolean doMethod(String param) {
        Param p = JsonUtils.jsonToObject(param, Param.class);
        // The event name is required because receivers match on it; content may be null.
        if (p == null || TextUtils.isEmpty(p.event)) {
            return false;
        }
        Message message = new Message();
        message.setContent(p.content);
        SendMessageEvent event = new SendMessageEvent(message);
        event.setEvent(p.event);
        // The post reaches every subscriber registered on the default bus at this moment; if none
        // is registered, the event is lost.
        EventBus.getDefault().post(event);
        return true;
    }

    private static class Param {
        private String event;
        private String content;
    }
}
