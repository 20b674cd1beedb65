// Stand-in for ShareSDK (cn.sharesdk.framework.Platform): not the real SDK; signs in with the account a test set.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/** Authorises with the account set by ShareSDK.setAccount for this platform, otherwise reports onCancel; listeners run on the main thread. */
public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void removeAccount() {
        db.copyFrom(null);
    }

    /** The client (the platform's own app) counts as present when it holds an account here. */
    public boolean isClientValid() {
        return ShareSDK.getAccount(name) != null;
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    /** Authorises if needed and reports the profile; {@code account} null means the signed-in user. */
    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    /** Shares with the signed-in account; without one the share is cancelled. */
    public void share(final ShareParams params) {
        if (ShareSDK.getAccount(name) == null) {
            report(ACTION_SHARE, null);
            return;
        }
        ShareSDK.recordShare(params);
        report(ACTION_SHARE, new HashMap<String, Object>());
    }

    private void signIn(int action) {
        PlatformDb account = ShareSDK.getAccount(name);
        if (account == null) {
            report(action, null);
            return;
        }
        db.copyFrom(account);
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        res.put("icon", db.getUserIcon());
        res.put("gender", db.getUserGender());
        res.put("sso", !ssoDisabled);
        report(action, res);
    }

    /** res null: onCancel; otherwise onComplete with res. */
    private void report(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (res == null) {
                    l.onCancel(Platform.this, action);
                } else {
                    l.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    /** What a share sends. */
    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
