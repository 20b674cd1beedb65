/*
 * Reacts to connectivity broadcasts for an AccompanyActivity by reading the current network type
 * and updating the activity's player and flags. Losing the network shows an error, while a 2G, 3G
 * or 4G network leads to a confirmation prompt if a video is playing. Any other network type
 * changes nothing here.
 */
package com.renvovan.daydaybaby.biz.discover.view.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvovan.daydaybaby.common.utils.NetworkUtils;

class NetworkChangeReceiver extends BroadcastReceiver {
  final AccompanyActivity activity;

  NetworkChangeReceiver(AccompanyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    NetworkUtils.NetworkType nyType = NetworkUtils.getNetworkType_Self(context);
    if (NetworkUtils.NetworkType.NET_NO.equals(nyType)) {
      // This branch acts only if networkReady was set earlier, for example by a previous
      // mobile-network broadcast; the flag is not cleared here.
      if (activity.networkReady) {
        activity.showNetworkError();
        // The live-state refresh with false runs only when the player's last seek time is 0.
        if (activity.video_player.getLastSeekTime() == 0) {
          activity.refreshLiveState(false);
          activity.video_player.a();
        }
      }
    } else if (nyType.equals(NetworkUtils.NetworkType.NET_2G)
        || nyType.equals(NetworkUtils.NetworkType.NET_3G)
        || nyType.equals(NetworkUtils.NetworkType.NET_4G)) {
      activity.networkReady = true;
      // on a mobile network, stop playback and ask the user to confirm
      if (activity.video_player.isPlaying()) {
        activity.video_player.a();
        // videoLoaded selects the prompt's action: PLAY when the video is already loaded, START
        // when it is not.
        if (activity.videoLoaded) {
          activity.showPlayConfirm(AccompanyActivity.PlayAction.PLAY);
        } else {
          activity.showPlayConfirm(AccompanyActivity.PlayAction.START);
        }
      }
    }
  }
}
