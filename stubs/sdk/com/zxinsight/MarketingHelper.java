// Stand-in for MagicWindow (com.zxinsight.MarketingHelper): not the real SDK; no campaign service is reached, so it holds none.
package com.zxinsight;

import android.content.Context;

import java.util.ArrayList;

public class MarketingHelper {
    private static final MarketingHelper instance = new MarketingHelper();

    private MarketingHelper() {
    }

    public static MarketingHelper currentMarketing(Context context) {
        return instance;
    }

    /** The keys of all campaigns: none, as no campaign service is reached. */
    public ArrayList<String> checkAll() {
        return new ArrayList<>();
    }

    public String getImageURL(String key) {
        return null;
    }

    public String getWebviewURL(String key) {
        return null;
    }

    public String getShareTitle(String key) {
        return null;
    }

    public String getShareText(String key) {
        return null;
    }

    public String getDescription(String key) {
        return null;
    }
}
