/*
 * Turns download messages from DownloadCallback into notification and install steps. Message 0
 * cancels the notification and installs the apk at service.apkPath. Message 1 redraws the custom
 * progress view, or, past 100 percent, swaps in a tap-to-install notification and stops the
 * service. Message 2 cancels the notification. It reads and replaces the notification state that
 * DownloadService sets up, and every notify or cancel here uses id 0.
 */
package com.renvovan.daydaybaby.common.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.renvovan.daydaybaby.common.R;
import com.renvovan.daydaybaby.common.utils.FileUtils;

import java.io.File;

class DownloadHandler extends Handler {
    final DownloadService service;

    DownloadHandler(DownloadService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                service.notificationManager.cancel(0);
                FileUtils.installApk(service.context, service.apkPath);
                break;
            case 1:
                DownloadService.DownloadProgress progress = (DownloadService.DownloadProgress) msg.obj;
                long total = progress.total;
                long current = progress.current;
                // Percent and the megabyte figures use truncating integer division, and sizes keep
                // two decimals: total 1,572,864 and current 524,288 bytes give 33%, 0.5M and 1.5M.
                int percent = (int) (current * 100 / total);
                double maxProgress = ((int) (total * 100 / (1024 * 1024))) / 100.0;
                double currProgress = ((int) (current * 100 / (1024 * 1024))) / 100.0;
                if (percent <= 100) {
                    RemoteViews remoteViews = service.notification.contentView;
                    remoteViews.setTextViewText(R.id.tv_version_name, "v" + service.versionName);
                    remoteViews.setTextViewText(R.id.tv_download_state, percent + "%(" + currProgress + "M/" + maxProgress + "M)");
                    remoteViews.setProgressBar(R.id.pb_download, 100, percent, false);
                } else {

                    //更新状态栏
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//设置启动模式
                    intent.setAction(Intent.ACTION_VIEW);
                    //设置intent的data和Type属性
                    intent.setDataAndType(Uri.fromFile(
                            new File(service.apkPath)), "application/vnd.android.package-archive");
                    //利用intent启动安装程序
                    PendingIntent mPendingIntent = PendingIntent.getActivity(
                            service.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // The rebuilt notification drops the custom view and opens the package
                    // installer on the downloaded file when tapped; FLAG_AUTO_CANCEL removes it
                    // after that tap.
                    service.notification = service.builder
                            .setContentText("文件已下载完毕").setContent(null)
                            .setContentIntent(mPendingIntent).setContentTitle("下载完毕")
                            .build();
                    service.notification.flags = Notification.FLAG_AUTO_CANCEL;
                    service.notification.contentView = null;
                    service.stopSelf();
                }
                // Posted after both branches, so either the updated progress view or the finished
                // notification replaces the one under id 0.
                service.notificationManager.notify(0, service.notification);
                break;
            case 2:
                service.notificationManager.cancel(0);
                break;
        }
    }
}
