// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/** Messages addressed to the logged-in user, and changes/acks of the user's own messages. */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageReadAckReceived(List<EMMessage> messages);

    void onMessageDeliveryAckReceived(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
