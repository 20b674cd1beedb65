// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): not the real SDK; platforms answer from accounts that tests set.
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    private static final Map<String, PlatformDb> accounts = new HashMap<>();
    private static final List<Platform.ShareParams> shares = new ArrayList<>();

    /** One platform object per name; null for a null or empty name. */
    public static synchronized Platform getPlatform(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = Wechat.NAME.equals(name) ? new Wechat() : QQ.NAME.equals(name) ? new QQ()
                    : SinaWeibo.NAME.equals(name) ? new SinaWeibo() : new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /** Test hook: the account a platform signs in with (as if its client were logged in); a null userId removes it. */
    public static void setAccount(String platformName, String userId, String userName, String icon) {
        setAccount(platformName, userId, userName, icon, null);
    }

    /** As above, with the gender the platform reports ("f" or "m"). */
    public static synchronized void setAccount(String platformName, String userId, String userName, String icon, String gender) {
        if (userId == null) {
            accounts.remove(platformName);
        } else {
            accounts.put(platformName, new PlatformDb(userId, userName, icon, gender));
        }
    }

    static synchronized PlatformDb getAccount(String platformName) {
        return accounts.get(platformName);
    }

    static synchronized void recordShare(Platform.ShareParams params) {
        shares.add(params);
    }
}
