package com.renvovan.daydaybaby.common.http;

import android.content.Context;
import android.preference.PreferenceManager;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;

/**
 * The server address and the addresses built from it. The address is a setting: the default
 * shared preference "server_url", else the string resource server_url. The app's web pages live
 * under "h5/" on the same server.
 */
public class HttpUrls {

    public static final String KEY_SERVER_URL = "server_url";

    /**
     * The server root, always ending with "/" (Retrofit's base URL).
     */
    public static String getServerUrl() {
        Context context = AppContext.getContext();
        String url = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_SERVER_URL, context.getString(R.string.server_url));
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Prefix of the app's web pages.
     */
    public static String getWebUrl() {
        return getServerUrl() + "h5/";
    }

    /**
     * 会员中心
     */
    public static String getVipUrl() {
        return getWebUrl() + "vip";
    }

    /**
     * 积分商城
     */
    public static String getCreditStoreUrl() {
        return getWebUrl() + "credit/store";
    }

    /**
     * 用户协议
     */
    public static String getAppProtocal() {
        return getWebUrl() + "protocol";
    }

    /**
     * 好物商城
     */
    public static String getYouZanUrl() {
        return getWebUrl() + "youzan/store";
    }

    /**
     * 宝宝书
     */
    public static String getBabyBookUrl() {
        return getWebUrl() + "babybook";
    }

    /**
     * 直播列表
     */
    public static String getLiveList() {
        return getWebUrl() + "live/list";
    }

    public static String getActivityDetailUrl(int activityId) {
        return getWebUrl() + "activity/detail?id=" + activityId;
    }

    public static String getArticleDetailUrl(int articleId) {
        return getWebUrl() + "article/detail?id=" + articleId;
    }

    /**
     * The shareable page of a video.
     */
    public static String getVideoDetail(int liveId) {
        return getWebUrl() + "video/detail?id=" + liveId;
    }

    /**
     * Keys cache data per user: user id 42 and key "feed" give "42_feed".
     */
    public static String getUserCacheKey(String key) {
        return AppPreferences.getInstance().getUserId() + "_" + key;
    }
}
