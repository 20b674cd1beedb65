// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate.chat;

/** Content of a message; the receiver gets its own copy. */
public abstract class EMMessageBody {
    abstract EMMessageBody copy();
}
