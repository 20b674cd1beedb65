/*
 * Renders a chat conversation's messages through row factories, one per message kind and
 * direction. Refreshes and scrolls are funnelled through a ChatMessageHandler so they run in queue
 * order on its looper. Each scroll method queues a reload ahead of its scroll, so the scroll runs
 * against the freshly reloaded list.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;

import com.renvovan.daydaybaby.biz.message.view.ChatView;
import com.renvovan.daydaybaby.biz.message.view.widget.chatrow.ReceivedVoiceRow;
import com.renvovan.daydaybaby.biz.message.view.widget.chatrow.SentVoiceRow;
import com.renvovan.daydaybaby.biz.message.view.widget.chatrow.ReceivedVideoRow;
import com.renvovan.daydaybaby.biz.message.view.widget.chatrow.SentVideoRow;
import com.renvovan.daydaybaby.biz.message.view.widget.chatrow.ReceivedPlainTextRow;
import com.renvovan.daydaybaby.biz.message.view.widget.chatrow.SentPlainTextRow;
import com.renvovan.daydaybaby.biz.message.view.widget.chatrow.ReceivedPictureRow;
import com.renvovan.daydaybaby.biz.message.view.widget.chatrow.SentPictureRow;
import com.renvovan.daydaybaby.biz.message.view.widget.chatrow.BizNotifyRow;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.MessageAdapter;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public class ChatMessageAdapter extends MessageAdapter<EMMessage> {

  List<EMMessage> messages;

  RecyclerView recyclerView;

  EMConversation conversation;

  public ChatMessageAdapter(Context context, EMConversation conversation, RecyclerView recyclerView, ChatView chatView) {
    super(context, conversation.getAllMessages());
    this.conversation = conversation;
    // This is the list ChatMessageHandler clears and refills in place.
    this.messages = conversation.getAllMessages();
    this.recyclerView = recyclerView;

    // Each message kind is registered as a received row and a sent row, except the business
    // notification row, which has only one.
    this.addRowFactory(new ReceivedPlainTextRow(context, conversation, this, chatView));
    this.addRowFactory(new SentPlainTextRow(context, conversation, this, chatView));

    this.addRowFactory(new ReceivedPictureRow(context, conversation, this, chatView));
    this.addRowFactory(new SentPictureRow(context, conversation, this, chatView));

    this.addRowFactory(new ReceivedVoiceRow(context, conversation, this, chatView));
    this.addRowFactory(new SentVoiceRow(context, conversation, this, chatView));

    this.addRowFactory(new BizNotifyRow(context, conversation, this, chatView));

    this.addRowFactory(new ReceivedVideoRow(context, conversation, this, chatView));
    this.addRowFactory(new SentVideoRow(context, conversation, this, chatView));
  }

  /**
   * Field initializers run before the constructor body, so the handler exists as soon as the
   * adapter does; it is bound to the looper of the thread that constructs the adapter.
   */
  Handler handler = new ChatMessageHandler(this);

  /**
   * 刷新消息列表
   */
  public void refreshMessages() {
    // Skips queuing when a reload is already pending, so a burst of refresh calls collapses into a
    // single reload.
    if (!handler.hasMessages(0)) {
      Message msg = handler.obtainMessage(0);
      handler.sendMessage(msg);
    }
  }

  /**
   * 延时至到列表尾
   */
  public void scrollToBottomDelayed() {
    // Pending reloads and bottom scrolls are dropped first, so repeated calls within 100 ms push
    // the work back rather than piling it up. Both are queued with the same delay, reload first,
    // so the scroll reads the reloaded size.
    handler.removeMessages(0);
    handler.removeMessages(1);
    handler.sendEmptyMessageDelayed(0, 100);
    handler.sendEmptyMessageDelayed(1, 100);
  }

  /**
   * 滚动到指定的位置
   *
   * @param position position
   */
  public void scrollToPosition(int position) {
    // Unlike refreshMessages, this reload is queued even when one is already pending, and it is
    // placed ahead of the position scroll.
    handler.sendMessage(handler.obtainMessage(0));
    Message message = handler.obtainMessage(2);
    message.arg1 = position;
    handler.sendMessage(message);
  }

  public EMMessage getMessage(int i) {
    // Reads the shared list directly; an index outside 0 to size-1 throws
    // IndexOutOfBoundsException.
    return messages.get(i);
  }
}
