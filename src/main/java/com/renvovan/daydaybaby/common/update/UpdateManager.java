/*
 * Shows an update prompt and starts the download service when the user confirms. createDialog
 * builds a BannerDialog whose confirm listener calls bindDownloadService. That method starts the
 * service with the URL and version as extras and also binds to it, so DownloadConnection can tell
 * the service to begin. unbindDownloadService releases the binding.
 */
package com.renvovan.daydaybaby.common.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.renvovan.daydaybaby.common.domain.VersionUpdate;
import com.renvovan.daydaybaby.common.service.DownloadService;
import com.renvovan.daydaybaby.common.ui.view.dialog.BannerDialog;

public class UpdateManager {
    private boolean bound;
    private ServiceConnection serviceConnection;
    Context context;
    public UpdateManager(Context context) {
        this.context = context;
    }
    /**
     * 创建升级更新弹框
     */
    public Dialog createDialog(VersionUpdate update) {

        // An update type of 2 gives a forced update dialog, and any other value, such as 1, gives
        // a normal one.
        BannerDialog.UpdateType type =
            (update.getUpdateType() == 2) ? BannerDialog.UpdateType.UPDATE_FORCE
                : BannerDialog.UpdateType.UPDATE_NOR;
        BannerDialog.BannerDialogBuilder builder = new BannerDialog.BannerDialogBuilder(context).setUpdateType(type)
            .setIntro(update.getVersionIntro()).setListener(new UpdateClickListener(this,update));
        return builder.create();
    }

    final void bindDownloadService(Context context,String downloadUrl,String versionName){
        serviceConnection = new DownloadConnection(this);
        // 执行服务的逻辑操作（下载）
        Intent intent =
            new Intent(context, DownloadService.class);
        intent.putExtra("download_url", downloadUrl);
        intent.putExtra("version_name", versionName);
        // Because the service is started as well as bound, it keeps running after unbindService
        // until it is stopped.
        context.startService(intent);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    public void unbindDownloadService(){
        // Does nothing unless a connection is bound, so a second call, or a call made before any
        // confirm, has no effect.
        if(serviceConnection != null && bound){
            context.unbindService(serviceConnection);
            bound = false;
        }
    }
}
