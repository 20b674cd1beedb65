// Stand-in for MagicWindow (com.zxinsight.MarketingHelper): not the real SDK; campaigns come from setMarketing (none by default).
package com.zxinsight;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MarketingHelper {
    private static final MarketingHelper instance = new MarketingHelper();
    private final Map<String, String[]> entries = new LinkedHashMap<>();

    private MarketingHelper() {
    }

    public static MarketingHelper currentMarketing(Context context) {
        return instance;
    }

    /** Registers (or with a null imageURL removes) the campaign under key. */
    public static void setMarketing(String key, String imageURL, String webviewURL, String shareTitle,
                                    String shareText, String description) {
        synchronized (instance.entries) {
            if (imageURL == null) {
                instance.entries.remove(key);
            } else {
                instance.entries.put(key, new String[]{imageURL, webviewURL, shareTitle, shareText, description});
            }
        }
    }

    /** The keys of all campaigns, in order of registration. */
    public ArrayList<String> checkAll() {
        synchronized (entries) {
            return new ArrayList<>(entries.keySet());
        }
    }

    public String getImageURL(String key) {
        return field(key, 0);
    }

    public String getWebviewURL(String key) {
        return field(key, 1);
    }

    public String getShareTitle(String key) {
        return field(key, 2);
    }

    public String getShareText(String key) {
        return field(key, 3);
    }

    public String getDescription(String key) {
        return field(key, 4);
    }

    private String field(String key, int index) {
        synchronized (entries) {
            String[] entry = entries.get(key);
            return entry == null ? null : entry[index];
        }
    }
}
