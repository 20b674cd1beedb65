// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The messages one user has with one peer (or group). All of them stay "stored" (the DB);
 * getAllMessages is the part loaded into memory, which loadMoreMsgFromDB extends backwards.
 */
public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> stored = new ArrayList<EMMessage>();
    private final List<EMMessage> loaded = Collections.synchronizedList(new ArrayList<EMMessage>());

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    /** The peer's user name (the group id for groups). */
    public String getUserName() {
        return id;
    }

    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    /** The messages loaded into memory, oldest first, as a new list (as the SDK answers: callers clear and refill their own). */
    public List<EMMessage> getAllMessages() {
        synchronized (loaded) {
            return new ArrayList<EMMessage>(loaded);
        }
    }

    /** Number of stored messages, loaded or not. */
    public synchronized int getAllMsgCount() {
        return stored.size();
    }

    public synchronized EMMessage getLastMessage() {
        return stored.isEmpty() ? null : stored.get(stored.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : stored) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : stored) {
            message.unread = false;
        }
    }

    /**
     * Up to pageSize stored messages older than startMsgId (the newest ones when it is null or
     * empty), oldest first; those not yet in memory are put in front of getAllMessages.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = stored.size();
        if (startMsgId != null && startMsgId.length() > 0) {
            end = indexOf(startMsgId);
            if (end < 0) {
                return new ArrayList<EMMessage>();
            }
        }
        List<EMMessage> page = new ArrayList<EMMessage>(stored.subList(Math.max(0, end - Math.max(pageSize, 0)), end));
        synchronized (loaded) {
            List<EMMessage> fresh = new ArrayList<EMMessage>();
            for (EMMessage message : page) {
                if (!loaded.contains(message)) {
                    fresh.add(message);
                }
            }
            loaded.addAll(0, fresh);
        }
        return page;
    }

    public synchronized void removeMessage(String msgId) {
        int index = indexOf(msgId);
        if (index >= 0) {
            loaded.remove(stored.remove(index));
        }
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < stored.size(); i++) {
            if (stored.get(i).msgId.equals(msgId)) {
                return i;
            }
        }
        return -1;
    }

    synchronized EMMessage find(String msgId) {
        int index = indexOf(msgId);
        return index < 0 ? null : stored.get(index);
    }

    /**
     * Stores a new message (unless already there, as on a resend); it goes into memory too when
     * the conversation's owner is logged in, else it waits for loadMoreMsgFromDB.
     */
    synchronized void add(EMMessage message, boolean intoMemory) {
        if (!stored.contains(message) && find(message.msgId) == null) {
            stored.add(message);
            if (intoMemory) {
                loaded.add(message);
            }
        }
    }

    /** Logged out: only the stored messages remain. */
    synchronized void unload() {
        loaded.clear();
    }

    /** After login only the last message is in memory, as after loading the conversation list. */
    synchronized void loadLast() {
        if (loaded.isEmpty() && !stored.isEmpty()) {
            loaded.add(stored.get(stored.size() - 1));
        }
    }

    @Override
    public String toString() {
        return "conversation{" + id + " " + type + ", " + getAllMsgCount() + " msgs, " + getUnreadMsgCount() + " unread}";
    }
}
