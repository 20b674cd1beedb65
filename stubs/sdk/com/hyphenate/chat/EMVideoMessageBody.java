// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final int length;
    String localThumb;
    String thumbnailUrl;
    EMDownloadStatus thumbnailDownloadStatus = EMDownloadStatus.SUCCESSED;

    EMVideoMessageBody(String localUrl, String localThumb, int length) {
        super(localUrl);
        this.localThumb = localThumb;
        this.length = length;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        return thumbnailDownloadStatus;
    }

    @Override
    EMMessageBody copy() {
        // Video and thumbnail are read from the sender's paths and count as downloaded already,
        // where the SDK fetches them from its server.
        EMVideoMessageBody copy = received(new EMVideoMessageBody(remoteUrl, thumbnailUrl, length));
        copy.thumbnailUrl = thumbnailUrl;
        return copy;
    }

    @Override
    public String toString() {
        return "video:" + length + "s, thumb:" + localThumb + ", " + super.toString();
    }
}
