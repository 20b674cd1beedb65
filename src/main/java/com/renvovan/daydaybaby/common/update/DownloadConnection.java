/*
 * Reacts to the download service being bound. It casts the received binder to DownloadService's
 * own binder type, which works only when the service returns that local binder object, and then
 * calls startDownloadIfIdle on it.
 */
package com.renvovan.daydaybaby.common.update;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.renvovan.daydaybaby.common.service.DownloadService;

class DownloadConnection implements ServiceConnection{
    
    final UpdateManager manager;
    DownloadConnection(UpdateManager manager){
        this.manager = manager;
    }            
    
    @Override
    public void onServiceDisconnected(ComponentName name) {
    
    }
    
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder)service;
        binder.startDownloadIfIdle();
    }
    
    
}
