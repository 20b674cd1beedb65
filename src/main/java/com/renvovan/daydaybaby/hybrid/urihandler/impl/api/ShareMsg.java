/*
 * Mutable bean of five strings describing one share request. Nothing is validated here, so any
 * field the page leaves out stays null. When Gson fills it, JSON keys bind to these field names,
 * so renaming a field silently drops that value.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.api;

/**
 * 分享内容（页面以JSON传入，Gson解析）：标题、描述、图片地址、链接，以及可选的分享平台名（ShareSDK平台名，如Wechat、QQ、SinaWeibo）
 */
public class ShareMsg {
    private String title;
    private String content;
    private String imageUrl;
    private String url;
    private String platform;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
