package com.renvovan.daydaybaby.chat.domain;

/**
 * One entry of an emoji panel. A NORMAL emoji is a small inline icon whose emojiText (e.g. "[微笑]")
 * is typed into the message; a BIG_EXPRESSION is sent on its own as a picture, identified by
 * identityCode. An icon of 0 means there is no bundled drawable and iconPath is loaded instead.
 */
public class EaseEmojicon {

    public enum Type {
        /** small emoji shown inside text */
        NORMAL,
        /** big expression sent as its own message */
        BIG_EXPRESSION
    }

    private String name;
    private String emojiText;
    private int icon;
    private String iconPath;
    private String identityCode;
    private Type type;

    public EaseEmojicon() {
    }

    public EaseEmojicon(int icon, String emojiText) {
        this(icon, emojiText, Type.NORMAL);
    }

    public EaseEmojicon(int icon, String emojiText, Type type) {
        this.icon = icon;
        this.emojiText = emojiText;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
