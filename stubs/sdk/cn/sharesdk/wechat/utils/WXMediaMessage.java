// Stand-in for ShareSDK's WeChat utils (cn.sharesdk.wechat.utils.WXMediaMessage): not the real SDK; a message WeChat hands over.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** The content a message carries. */
    public interface IMediaObject {
    }
}
