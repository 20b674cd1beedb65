/*
 * Executes the adapter's queued work. What 0 reloads the shared message list, 1 scrolls to the
 * last message, and 2 scrolls to arg1; other codes are ignored.
 */
package com.renvovan.daydaybaby.biz.message.view.impl;

import android.os.Handler;
import android.os.Message;

class ChatMessageHandler extends Handler {
    final ChatMessageAdapter adapter;

    ChatMessageHandler(ChatMessageAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    private void reloadMessages() {
        // The list is cleared and refilled in place rather than replaced, so the adapter's
        // reference stays the same. Every reload also marks all of the conversation's messages as
        // read.
        adapter.messages.clear();
        adapter.messages.addAll(adapter.conversation.getAllMessages());
        adapter.conversation.markAllMessagesAsRead();
        adapter.setmDatas(adapter.messages);
        adapter.notifyDataChanged();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                reloadMessages();
                break;
            case 1:
                // move the list to the last message
                if (adapter.messages.size() > 0) {
                    adapter.recyclerView.scrollToPosition(adapter.messages.size() - 1);
                }

                break;

            case 2:
                int position = message.arg1;
                adapter.recyclerView.scrollToPosition(position);
                break;
        }
    }
}
