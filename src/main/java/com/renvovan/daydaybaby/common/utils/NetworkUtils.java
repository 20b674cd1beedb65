/*
 * Works out the device's current connection from ConnectivityManager's active network. All three
 * public checks go through getActiveNetworkInfo, so a null context, a missing service or no active
 * network gives false or NET_NO instead of an exception. getNetworkType_Self sorts by transport
 * first (wifi and ethernet, then mobile, then anything else) and looks at the radio subtype only
 * for mobile.
 */
package com.renvovan.daydaybaby.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network state read from ConnectivityManager (needs ACCESS_NETWORK_STATE).
 */
public class NetworkUtils {

    public enum NetworkType {
        NET_NO, NET_WIFI, NET_2G, NET_3G, NET_4G, NET_UNKNOWN
    }

    private NetworkUtils() {
    }

    /**
     * Looks the service up through the application context. Returns null when the context is null,
     * the service is unavailable or there is no active network.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** True if some network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // An active network may still be connecting; only a finished connection counts.
        return info != null && info.isConnected();
    }

    /** True if the connected network is a mobile (cellular) one, i.e. traffic may cost money. */
    public static boolean isNetworkAvailableByMobile(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // On wifi or ethernet this is false even though a network is up.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** NET_NO without a connection, NET_WIFI on wifi/ethernet, NET_2G/3G/4G by mobile subtype. */
    public static NetworkType getNetworkType_Self(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NetworkType.NET_NO;
        }
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.NET_WIFI;
        }
        // A connected network of another type, such as Bluetooth tethering, is neither wifi nor
        // mobile.
        if (type != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NET_UNKNOWN;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.NET_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.NET_3G;
            // Only LTE maps to 4G; any subtype not listed here falls to the name check below.
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.NET_4G;
            default:
                // getSubtypeName may be null; calling equalsIgnoreCase on the literals makes that
                // case false instead of throwing.
                String name = info.getSubtypeName();
                // Chinese 3G standards report themselves only by name.
                if ("TD-SCDMA".equalsIgnoreCase(name) || "WCDMA".equalsIgnoreCase(name)
                        || "CDMA2000".equalsIgnoreCase(name)) {
                    return NetworkType.NET_3G;
                }
                return NetworkType.NET_UNKNOWN;
        }
    }
}
