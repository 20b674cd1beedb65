// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate;

/** Error codes handed to EMCallBack.onError, EMConnectionListener.onDisconnected, EMMessage.getError and HyphenateException. */
public final class EMError {
    public static final int EM_NO_ERROR = 0;
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int FILE_NOT_FOUND = 401;
    /** Message content not allowed, e.g. an empty text (the app toasts it). */
    public static final int MESSAGE_INVALID = 501;
    public static final int MESSAGE_ATTRIBUTE_NOT_FOUND = 502;
    /** Group message from a user who is not a member (the app toasts it). */
    public static final int GROUP_NOT_JOINED = 602;
    public static final int CALL_BUSY = 801;
    public static final int CALL_NO_ACTIVE = 802;
    private EMError() {
    }
}
