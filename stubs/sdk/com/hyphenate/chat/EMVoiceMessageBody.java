// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate.chat;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    EMVoiceMessageBody(String localUrl, int length) {
        super(localUrl);
        this.length = length;
    }

    /** Length in seconds. */
    public int getLength() {
        return length;
    }

    @Override
    EMMessageBody copy() {
        return received(new EMVoiceMessageBody(remoteUrl, length));
    }

    @Override
    public String toString() {
        return "voice:" + length + "s, " + super.toString();
    }
}
