package com.renvovan.daydaybaby.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Opens this app's page in an installed app market (used to ask for a rating).
 */
public class AppStoreUtils {

    private AppStoreUtils() {
    }

    private static Intent getMarketIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** True if at least one installed app handles market:// links. */
    public static boolean isMarketAvailable(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(getMarketIntent(context), PackageManager.MATCH_DEFAULT_ONLY);
        return list != null && !list.isEmpty();
    }

    public static void openMarket(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(getMarketIntent(context));
    }
}
