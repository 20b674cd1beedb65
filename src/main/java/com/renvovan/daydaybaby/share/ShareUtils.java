/*
 * Shares a title, text, image URL and link through a share platform. An empty platform name falls
 * back to WeChat. The convenience overloads pass no platform and no callback, or take their fields
 * from a ShareMsg. Every path ends in the full share method, which attaches a ShareResultListener
 * so the result reaches the callback or a toast.
 */
package com.renvovan.daydaybaby.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.renvovan.daydaybaby.hybrid.urihandler.IShareCallBack;
import com.renvovan.daydaybaby.hybrid.urihandler.impl.api.ShareMsg;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 分享工具：通过ShareSDK的Platform.share分享标题、描述、图片和链接。
 * 未指定平台时分享到微信；结果交给回调，没有回调时以Toast提示。
 */
public class ShareUtils {

    /** 未指定平台时使用的平台 */
    public static final String DEFAULT_PLATFORM = Wechat.NAME;

    /**
     * Only static methods, so no instances are created.
     */
    private ShareUtils() {
    }

    public static void share(Context context, String title, String text, String imageUrl, String url) {
        share(context, null, title, text, imageUrl, url, null);
    }

    public static void shareMsg(Activity activity, ShareMsg msg) {
        shareMsg(activity, msg, null);
    }

    /**
     * 分享Hybrid页面传来的内容，结果回调给页面（callBack可为空）
     */
    public static void shareMsg(Activity activity, ShareMsg msg, IShareCallBack callBack) {
        // A null message counts as a failed share; without a callback it ends silently and no
        // toast appears.
        if (msg == null) {
            if (callBack != null) {
                callBack.onFailure();
            }
            return;
        }
        share(activity, msg.getPlatform(), msg.getTitle(), msg.getContent(), msg.getImageUrl(), msg.getUrl(), callBack);
    }

    /**
     * @param platformName ShareSDK平台名，为空时分享到微信
     */
    public static void share(Context context, String platformName, String title, String text, String imageUrl,
                             String url, IShareCallBack callBack) {
        // Both null and "" select DEFAULT_PLATFORM, so an unspecified platform shares to WeChat.
        Platform platform = ShareSDK.getPlatform(TextUtils.isEmpty(platformName) ? DEFAULT_PLATFORM : platformName);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imageUrl);
        params.setUrl(url);
        // The listener is set before share so the platform's result reaches the callback or the
        // toast.
        platform.setPlatformActionListener(new ShareResultListener(context, callBack));
        platform.share(params);
    }
}
