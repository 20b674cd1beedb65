// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate.exceptions;

/** Checked error of an SDK call, carrying an EMError code. */
public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
