/*
 * Reacts to network-change broadcasts by reading the current type from NetworkUtils and updating
 * VideoActivity. Losing the network shows an error. A 2G, 3G or 4G connection sets
 * networkAvailable and, if a video is playing, calls video_player.a() and asks the user through a
 * dialog. Any other type leaves the activity untouched.
 */
package com.renvovan.daydaybaby.biz.video.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvovan.daydaybaby.common.utils.NetworkUtils;
import com.renvovan.daydaybaby.common.utils.NetworkUtils.NetworkType;

class NetworkChangeReceiver extends BroadcastReceiver {
    final VideoActivity activity;

    NetworkChangeReceiver(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
       NetworkType networkType = NetworkUtils.getNetworkType_Self(context);
        if (NetworkType.NET_NO.equals(networkType)) {
            // The error path runs only while networkAvailable is true.
            if(activity.networkAvailable) {
                activity.showNetworkError();
                // Play state is refreshed and the player called only when getLastSeekTime()
                // returns 0.
                if (activity.video_player.getLastSeekTime() == 0) {
                    activity.refreshPlayState(false);
                    activity.video_player.a();
                }
            }
        } else if (networkType.equals(NetworkType.NET_2G) || networkType.equals(NetworkType.NET_3G) || networkType.equals(NetworkType.NET_4G)) {
            activity.networkAvailable=true;
            if (activity.video_player.isPlaying()) {
                activity.video_player.a();
                // playStarted picks the dialog action: PLAY when playback had already started,
                // START otherwise.
                if(activity.playStarted)
                activity.showNetworkDialog(VideoActivity.PlayAction.PLAY);
                else
                activity.showNetworkDialog(VideoActivity.PlayAction.START);
            }

        }

    }
}
