// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Conversations of every user, kept in memory. A sent message goes into the sender's
 * conversation with the addressee; on the worker thread it is checked, "uploaded", stored in
 * the addressee's conversation with the sender, and handed to the message listeners when the
 * addressee is the user logged in here. Its status callback is answered either way.
 */
public class EMChatManager {
    private final EMClient client;
    /** user name ("" while nobody is logged in) -> conversation id -> conversation */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<EMMessageListener>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    private Map<String, EMConversation> of(String user) {
        synchronized (conversations) {
            String key = user == null ? "" : user;
            Map<String, EMConversation> map = conversations.get(key);
            if (map == null) {
                map = new LinkedHashMap<String, EMConversation>();
                conversations.put(key, map);
            }
            return map;
        }
    }

    private EMConversation conversation(String user, String id, EMConversation.EMConversationType type, boolean create) {
        Map<String, EMConversation> map = of(user);
        synchronized (map) {
            EMConversation conversation = map.get(id);
            if (conversation == null && create && id != null) {
                conversation = new EMConversation(id, type);
                map.put(id, conversation);
            }
            return conversation;
        }
    }

    /** The logged-in user's conversation with id, null when there is none. */
    public EMConversation getConversation(String id) {
        return conversation(client.getCurrentUser(), id, EMConversation.EMConversationType.Chat, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return conversation(client.getCurrentUser(), id, type, createIfNotExists);
    }

    /** A copy of the logged-in user's conversations by id. */
    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> map = of(client.getCurrentUser());
        synchronized (map) {
            return new LinkedHashMap<String, EMConversation>(map);
        }
    }

    /** Loads the logged-in user's conversations into memory (their last message each). */
    public void loadAllConversations() {
        for (EMConversation conversation : getAllConversations().values()) {
            conversation.loadLast();
        }
    }

    void unloadAll() {
        for (EMConversation conversation : getAllConversations().values()) {
            conversation.unload();
        }
    }

    /** A message of the logged-in user by id, null when not found. */
    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : getAllConversations().values()) {
            EMMessage message = conversation.find(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    private static EMConversation.EMConversationType typeOf(EMMessage.ChatType chatType) {
        return chatType == EMMessage.ChatType.GroupChat ? EMConversation.EMConversationType.GroupChat
                : chatType == EMMessage.ChatType.ChatRoom ? EMConversation.EMConversationType.ChatRoom
                : EMConversation.EMConversationType.Chat;
    }

    /**
     * Sends (or resends) a message of the logged-in user: it goes into the conversation at once
     * with status INPROGRESS; SUCCESS or FAIL (with getError) follows on the worker thread.
     */
    public void sendMessage(final EMMessage message) {
        final String sender = message.from;
        EMConversation own = conversation(sender, message.to, typeOf(message.chatType), true);
        if (own != null) {
            own.add(message, sender != null && sender.equals(client.getCurrentUser()));
        }
        message.error = EMError.EM_NO_ERROR;
        message.progress = 0;
        message.status = EMMessage.Status.INPROGRESS;
        client.execute(new Runnable() {
            @Override
            public void run() {
                deliver(message, sender);
            }
        });
    }

    private void deliver(EMMessage message, String sender) {
        if (sender == null || !sender.equals(client.getCurrentUser())) {
            message.fail(EMError.USER_NOT_LOGIN, "not logged in as the sender");
            return;
        }
        if (message.body instanceof EMTextMessageBody) {
            String text = ((EMTextMessageBody) message.body).getMessage();
            if (text == null || text.trim().length() == 0) {
                message.fail(EMError.MESSAGE_INVALID, "empty text");
                return;
            }
        }
        if (message.to == null || message.to.length() == 0) {
            message.fail(EMError.INVALID_USER_NAME, "no addressee");
            return;
        }
        if (message.chatType != EMMessage.ChatType.Chat && !client.groupManager().isMember(sender, message.to)) {
            message.fail(EMError.GROUP_NOT_JOINED, sender + " is not in group " + message.to);
            return;
        }
        if (message.body instanceof EMFileMessageBody) {
            EMFileMessageBody file = (EMFileMessageBody) message.body;
            if (file.localUrl == null || !new File(file.localUrl).isFile()) {
                message.fail(EMError.FILE_NOT_FOUND, "file not found: " + file.localUrl);
                return;
            }
            message.progress(50, "uploading");
            file.remoteUrl = file.localUrl;
            if (file instanceof EMImageMessageBody) {
                ((EMImageMessageBody) file).thumbnailUrl = file.localUrl;
            } else if (file instanceof EMVideoMessageBody) {
                EMVideoMessageBody video = (EMVideoMessageBody) file;
                video.thumbnailUrl = video.localThumb;
            }
        }
        if (!client.options.requireServerAck) {
            message.succeed();
        }
        if (message.chatType == EMMessage.ChatType.Chat) {
            EMMessage received = message.receivedCopy();
            boolean online = message.to.equals(client.getCurrentUser());
            conversation(message.to, message.from, EMConversation.EMConversationType.Chat, true).add(received, online);
            if (online) {
                List<EMMessage> list = Collections.singletonList(received);
                for (EMMessageListener listener : messageListeners) {
                    listener.onMessageReceived(list);
                }
            }
        }
        if (client.options.requireServerAck) {
            message.succeed();
        }
        if (client.options.requireDeliveryAck && message.chatType == EMMessage.ChatType.Chat) {
            notifyAck(message, false);
        }
    }

    /** Tells the sender's listeners (when the sender is logged in here) that the message was delivered or read. */
    private void notifyAck(EMMessage message, boolean read) {
        if (!message.from.equals(client.getCurrentUser())) {
            return;
        }
        List<EMMessage> list = Collections.singletonList(message);
        for (EMMessageListener listener : messageListeners) {
            if (read) {
                listener.onMessageReadAckReceived(list);
            } else {
                listener.onMessageDeliveryAckReceived(list);
            }
        }
    }

    /** Marks the received message msgId from user "to" as read and acked, and acks it to its sender. */
    public void ackMessageRead(String to, String msgId) throws HyphenateException {
        String self = client.getCurrentUser();
        if (self == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        EMConversation conversation = conversation(self, to, EMConversation.EMConversationType.Chat, false);
        EMMessage message = conversation == null ? null : conversation.find(msgId);
        if (message == null || message.direct != EMMessage.Direct.RECEIVE) {
            return;
        }
        message.acked = true;
        message.unread = false;
        if (client.options.requireAck) {
            EMConversation senders = conversation(message.from, self, EMConversation.EMConversationType.Chat, false);
            EMMessage sent = senders == null ? null : senders.find(msgId);
            if (sent != null) {
                sent.acked = true;
                notifyAck(sent, true);
            }
        }
    }

    /** Records that a received voice message has been listened to. */
    public void setMessageListened(EMMessage message) {
        message.listened = true;
        message.unread = false;
    }

    /** Fetches the attachment of a received message (the sender's uploaded file) to its local url. */
    public void downloadAttachment(final EMMessage message) {
        if (!(message.body instanceof EMFileMessageBody)) {
            return;
        }
        final EMFileMessageBody file = (EMFileMessageBody) message.body;
        file.downloadStatus = EMFileMessageBody.EMDownloadStatus.DOWNLOADING;
        message.status = EMMessage.Status.INPROGRESS;
        client.execute(new Runnable() {
            @Override
            public void run() {
                if (file.remoteUrl != null && new File(file.remoteUrl).isFile()) {
                    file.localUrl = file.remoteUrl;
                    file.downloadStatus = EMFileMessageBody.EMDownloadStatus.SUCCESSED;
                    message.succeed();
                } else {
                    file.downloadStatus = EMFileMessageBody.EMDownloadStatus.FAILED;
                    message.fail(EMError.FILE_NOT_FOUND, "file not found: " + file.remoteUrl);
                }
            }
        });
    }

    /** Fetches the thumbnail of a received image or video message to its local thumb. */
    public void downloadThumbnail(final EMMessage message) {
        if (!(message.body instanceof EMVideoMessageBody) && !(message.body instanceof EMImageMessageBody)) {
            return;
        }
        final EMVideoMessageBody video = message.body instanceof EMVideoMessageBody ? (EMVideoMessageBody) message.body : null;
        final String thumb = video != null ? video.thumbnailUrl : ((EMImageMessageBody) message.body).thumbnailUrl;
        if (video != null) {
            video.thumbnailDownloadStatus = EMFileMessageBody.EMDownloadStatus.DOWNLOADING;
        }
        message.status = EMMessage.Status.INPROGRESS;
        client.execute(new Runnable() {
            @Override
            public void run() {
                boolean found = thumb != null && new File(thumb).isFile();
                if (video != null) {
                    video.localThumb = found ? thumb : video.localThumb;
                    video.thumbnailDownloadStatus = found ? EMFileMessageBody.EMDownloadStatus.SUCCESSED
                            : EMFileMessageBody.EMDownloadStatus.FAILED;
                }
                if (found) {
                    message.succeed();
                } else {
                    message.fail(EMError.FILE_NOT_FOUND, "thumbnail not found: " + thumb);
                }
            }
        });
    }
}
