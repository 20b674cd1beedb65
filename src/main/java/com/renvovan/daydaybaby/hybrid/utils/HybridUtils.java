/*
 * Starts the hybrid web screen for one page. The page address and the refresh and auto-loading
 * flags are packed into a nested bundle that the activity reads back under fixed keys.
 */
package com.renvovan.daydaybaby.hybrid.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvovan.daydaybaby.hybrid.ui.HybridActivity;

public class HybridUtils {

    /**
     * 打开网页
     *
     * @param context 上下文
     * @param url 要打开的网页链接
     * @param hasRefresh 是否支持刷新
     * @param autoLoading 是否自动加载
     */
    public static void openHybridActivity(Context context, String url, boolean hasRefresh, boolean autoLoading) {
        Intent intent = new Intent(context, HybridActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("load_url", url);
        bundle.putBoolean("has_refresh", hasRefresh);
        bundle.putBoolean("is_auto_loading", autoLoading);
        // The three values sit inside a nested Bundle under "bundle_key_args", so the receiving
        // screen must unwrap that bundle before it reads "load_url" and the flags. Renaming a key
        // on only one side breaks the handoff.
        intent.putExtra("bundle_key_args", bundle);
        context.startActivity(intent);
    }
}
