/*
 * Bound service that downloads an update apk with xUtils HttpUtils and shows its progress in a
 * status bar notification. A client binds with download_url and version_name extras, then calls
 * startDownloadIfIdle. DownloadCallback receives the download events and posts them to
 * DownloadHandler, which redraws the notification and installs the file. The package-private
 * fields are the state those two classes read and change, and the outcome is sent as an
 * action_update_state broadcast.
 */
package com.renvovan.daydaybaby.common.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.renvovan.daydaybaby.common.R;
import com.renvovan.daydaybaby.common.utils.BitmapUtils;
import com.renvovan.daydaybaby.common.utils.FileUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;

public class DownloadService extends Service {
    private String downloadUrl;
    String versionName;
    private HttpUtils downloader;
    String apkPath = "";

    Context context;
    private DownloadBinder binder;
    HttpHandler downloadTask;
    NotificationCompat.Builder builder;
    NotificationManager notificationManager;
    Notification notification;
    /**
     * A Handler made without a Looper binds to the thread that constructs the service, so callback
     * messages are handled on that thread.
     */
    Handler handler = new DownloadHandler(this);

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Both extras must be set before startDownloadIfIdle runs, since startDownload uses them
        // to build the request and the file name.
        downloadUrl = intent.getStringExtra("download_url");
        versionName = intent.getStringExtra("version_name");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        binder = new DownloadBinder();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public class DownloadBinder extends Binder {
        public void startDownloadIfIdle() {
            // Starts only when there is no task or the last one was cancelled; DownloadCallback
            // nulls the field when a download ends.
            if (downloadTask == null || downloadTask.isCancelled()) {
                setUpNotification();
                startDownload();
            }
        }
    }

    private void setUpNotification() {
        int icon = R.drawable.app_notification_icon;
        CharSequence tickerText = "新版本已经开始更新";            //状态栏显示的提示
        long when = System.currentTimeMillis();

        Intent notificationIntent = new Intent();
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_download);

        builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText("新版本已经开始更新")
                .setContent(contentView)
                .setContentIntent(contentIntent)
                .setTicker(tickerText)
                .setWhen(when)
                .setSmallIcon(icon)
                .setLargeIcon(BitmapUtils.getBitmapFromResFileID(context, R.mipmap.app_icon))
                .setAutoCancel(true);
        // The built notification is kept so DownloadHandler can update its contentView with
        // progress.
        notification = builder.build();
        notificationManager.notify(0, notification);
    }


    private void startDownload() {
        // Strings are joined with no separator added, so version 1.2 appends daydaybaby1.2.apk to
        // the download directory string.
        apkPath = FileUtils.getDownloadPath(context) + "daydaybaby" + versionName + ".apk";
        if (downloader == null) {
            downloader = new HttpUtils();
        }

        downloadTask = downloader.download(downloadUrl, apkPath, false, new DownloadCallback(this));
    }

    /**
     * 广播更新结果
     */
    final void broadcastUpdateState(boolean isSuccess) {
        Intent intent = new Intent("action_update_state");
        intent.putExtra("is_download_success", isSuccess);
        sendBroadcast(intent);
    }

    class DownloadProgress {
        public long current;
        public long total;
    }
}
