/*
 * Opens the native video player for a remote video URL sent by a web page. It builds a media
 * object whose thumbnail is derived from the same URL and routes to the player through a deep
 * link.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.api.method;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.biz.activity.domain.MediaObject;
import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;
import com.renvovan.daydaybaby.hybrid.utils.JsonUtils;

/**
 * 播放网络视频：
 * {
 * "url" :"String"
 * }
 * 以视频地址打开视频播放页（封面取视频第1秒的帧）。
 */
public class PlayVideoByRemoteUrl implements IUriMethod {

    private Context context;

    public PlayVideoByRemoteUrl(Context context) {
        this.context = context;
    }

    @Override
    public String getName() {
        return "api.media.playVideoByRemoteUrl";
    }

    @Override
    public boolean doMethod(String param) {
        Param p = JsonUtils.jsonToObject(param, Param.class);
        // A missing or empty url rejects the call, so the player never opens without a video.
        if (p == null || TextUtils.isEmpty(p.url)) {
            return false;
        }
        MediaObject mediaObject = new MediaObject();
        mediaObject.setVideoUrl(p.url);
        // The thumbnail is the video URL with a frame query appended, for example "a.mp4" becomes
        // "a.mp4?vframe/jpg/offset/1/w/236/h/160".
        mediaObject.setVideoThumbUrl(p.url + "?vframe/jpg/offset/1/w/236/h/160");
        Bundle bundle = new Bundle();
        bundle.putSerializable("media_Object", mediaObject);
        // The player reads the media object from the bundle under the "media_Object" key.
        DeepLinkRouter.openLink(context, "daydaybb://video_player", bundle, 11);
        return true;
    }

    private static class Param {
        private String url;
    }
}
