// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate.chat;

/**
 * A body with a file. In-process the "upload" keeps the file where it is: once sent, the remote
 * url is the sender's local path, and the receiver's copy reads the same file.
 */
public abstract class EMFileMessageBody extends EMMessageBody {
    public enum EMDownloadStatus { DOWNLOADING, SUCCESSED, FAILED, PENDING }

    String localUrl;
    String remoteUrl;
    EMDownloadStatus downloadStatus = EMDownloadStatus.SUCCESSED;

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public EMDownloadStatus downloadStatus() {
        return downloadStatus;
    }

    /** Copies the file fields onto the receiver's body: it reads the uploaded (remote) file. */
    <T extends EMFileMessageBody> T received(T copy) {
        copy.remoteUrl = remoteUrl;
        copy.localUrl = remoteUrl;
        copy.downloadStatus = EMDownloadStatus.SUCCESSED;
        return copy;
    }

    @Override
    public String toString() {
        return "local:" + localUrl + ", remote:" + remoteUrl;
    }
}
