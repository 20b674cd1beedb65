// Stand-in for ShareSDK's WeChat utils (cn.sharesdk.wechat.utils.WXAppExtendObject): not the real SDK; app-defined content.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;

    public WXAppExtendObject(String extInfo) {
        this.extInfo = extInfo;
    }
}
