package com.renvovan.daydaybaby.common.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvovan.daydaybaby.common.AppContext;

/**
 * Subscription settings of this device, kept in the preferences file "subscribe_settings".
 */
public class SubscribeSettings {

    private static final String KEY_IS_SUBSCRIBE_TOPIC = "is_subscribe_topic";
    private static SubscribeSettings instance;

    private final SharedPreferences prefs;

    private SubscribeSettings() {
        prefs = AppContext.getContext().getSharedPreferences("subscribe_settings", Context.MODE_PRIVATE);
    }

    public static synchronized SubscribeSettings getInstance() {
        if (instance == null) {
            instance = new SubscribeSettings();
        }
        return instance;
    }

    /**
     * Whether the user has chosen topics to subscribe to.
     */
    public void setIsSubscribeTopic(boolean isSubscribeTopic) {
        prefs.edit().putBoolean(KEY_IS_SUBSCRIBE_TOPIC, isSubscribeTopic).apply();
    }
}
