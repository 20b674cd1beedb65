// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate;

/** Told when the IM connection comes up (after login) or goes down (with an EMError code). */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
