/*
 * Runnable that, when run, shows the dialog MainActivity's updateManager builds for the given
 * VersionUpdate, then calls setMeTabTipVisible(true) on the activity.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import com.renvovan.daydaybaby.common.domain.VersionUpdate;

class VersionUpdateTask implements Runnable {

    final MainActivity mainActivity;
    final VersionUpdate versionUpdate;

    VersionUpdateTask(MainActivity mainActivity, VersionUpdate versionUpdate) {
        this.mainActivity = mainActivity;
        this.versionUpdate = versionUpdate;
    }

    @Override
    public void run() {
        mainActivity.updateManager.createDialog(versionUpdate).show();
        mainActivity.setMeTabTipVisible(true);
    }
}
