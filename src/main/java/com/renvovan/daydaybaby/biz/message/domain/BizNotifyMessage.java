package com.renvovan.daydaybaby.biz.message.domain;

/**
 * Body of a system notice: a TXT message whose attribute msgType is "bizNotify" carries this
 * object as JSON (parsed with fastjson by MessageHelper). content ends with one separator
 * character followed by linkText, which the chat row shows apart as a link to targetUrl (a web
 * address opened in the hybrid page, otherwise an app deep link).
 */
public class BizNotifyMessage {

    private String content;
    private String linkText;
    private String imageUrl;
    private String targetUrl;

    public BizNotifyMessage() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
