// Stand-in for WkVideoPlayer (com.android.tedcoder.wkvideoplayer.b.a_2, the density util): not the real library.
package com.android.tedcoder.wkvideoplayer.b;

import android.content.Context;

public class a_2 {
    public static float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** dp to px. */
    public static float a(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
