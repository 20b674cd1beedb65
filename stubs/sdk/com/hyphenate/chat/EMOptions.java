// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate.chat;

/** Settings given to EMClient.init. */
public class EMOptions {
    /** Off: EMClient.init forgets an earlier login, so isLoggedInBefore is false until the next login. */
    boolean autoLogin = true;
    /** On: ackMessageRead tells the sender (onMessageReadAckReceived) that the message was read. */
    boolean requireAck = true;
    /** On: a delivered message is reported to its sender (onMessageDeliveryAckReceived). */
    boolean requireDeliveryAck = false;
    /** On: a message counts as sent only once the server took it; in-process it is taken on delivery. */
    boolean requireServerAck = true;
    boolean acceptInvitationAlways = true;
    boolean autoAcceptGroupInvitation = true;
    boolean deleteMessagesAsExitGroup = true;
    boolean chatroomOwnerLeave = true;

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
        this.requireDeliveryAck = requireDeliveryAck;
    }

    public void setRequireServerAck(boolean requireServerAck) {
        this.requireServerAck = requireServerAck;
    }

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
        this.acceptInvitationAlways = acceptInvitationAlways;
    }

    public void setAutoAcceptGroupInvitation(boolean autoAcceptGroupInvitation) {
        this.autoAcceptGroupInvitation = autoAcceptGroupInvitation;
    }

    public void setDeleteMessagesAsExitGroup(boolean deleteMessagesAsExitGroup) {
        this.deleteMessagesAsExitGroup = deleteMessagesAsExitGroup;
    }

    public void allowChatroomOwnerLeave(boolean allow) {
        this.chatroomOwnerLeave = allow;
    }
}
