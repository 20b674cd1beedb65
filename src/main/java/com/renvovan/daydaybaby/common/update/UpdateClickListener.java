/*
 * Handles the confirm action of the update dialog. It asks its UpdateManager to start and bind the
 * download service, using the manager's context and this update's download URL and version.
 */
package com.renvovan.daydaybaby.common.update;

import com.renvovan.daydaybaby.common.domain.VersionUpdate;
import com.renvovan.daydaybaby.common.ui.view.dialog.BannerDialog;

class UpdateClickListener implements BannerDialog.ConfirmListener{
    final UpdateManager  manager;
    final VersionUpdate update;
    
    UpdateClickListener(UpdateManager manager,VersionUpdate update){
        this.manager = manager;
        this.update = update;
    }

    @Override
    public void onConfirm() {
        manager.bindDownloadService(manager.context,update.getDownLoadUrl(),update.getVersion());
    }
}
