// Stand-in for the Hyphenate IM SDK (in-process, memory only).
package com.hyphenate.chat;

import android.graphics.BitmapFactory;

public class EMImageMessageBody extends EMFileMessageBody {
    final boolean original;
    String thumbnailUrl;
    int width;
    int height;

    EMImageMessageBody(String localUrl, boolean original) {
        super(localUrl);
        this.original = original;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localUrl, options);
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    EMMessageBody copy() {
        // The receiver's body reads the sender's file at remoteUrl in place, where the SDK
        // downloads it from its server.
        EMImageMessageBody copy = received(new EMImageMessageBody(remoteUrl, original));
        copy.thumbnailUrl = thumbnailUrl;
        return copy;
    }

    @Override
    public String toString() {
        return "image:" + width + "x" + height + (original ? " original, " : ", ") + super.toString();
    }
}
