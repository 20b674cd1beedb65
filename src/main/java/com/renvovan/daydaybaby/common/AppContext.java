package com.renvovan.daydaybaby.common;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.renvovan.daydaybaby.biz.message.MessageManager;
import com.renvovan.daydaybaby.common.http.HttpUrls;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;

/**
 * The Application (named in the manifest). It holds the application context for the code that has
 * no other, and starts the SDKs the app needs from the start.
 */
public class AppContext extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: preferences and everything below read it.
        context = getApplicationContext();
        TCAgent.init(this);
        MessageManager.getInstance().init(this);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Where the app keeps the pictures it makes (compressed uploads, crops, saved previews). Ends
     * with "/", because callers append file names to it.
     */
    public static String getAppSaveImageDir() {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * A folder under the app's cache for pictures that may be thrown away (video thumbnails).
     */
    public static File getCacheImageDir() {
        File dir = new File(context.getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The server environment the app talks to, read from the server address setting.
     */
    public static Env getAppEnv() {
        String server = HttpUrls.getServerUrl();
        Uri uri = Uri.parse(server);
        String name = uri.getHost() == null ? server
                : (uri.getPort() > 0 ? uri.getHost() + ":" + uri.getPort() : uri.getHost());
        return new Env(name, HttpUrls.getWebUrl());
    }

    public static class Env {
        private final String name;
        private final String webUrl;

        public Env(String name, String webUrl) {
            this.name = name;
            this.webUrl = webUrl;
        }

        /**
         * The server's host (and port), shown beside the version in About.
         */
        public String getName() {
            return name;
        }

        /**
         * Prefix of the app's own web pages on that server.
         */
        public String getWebUrl() {
            return webUrl;
        }
    }
}
