/*
 * Yes-button handler for the activity's play confirmation dialog; the action captured at
 * construction picks the call: START runs playVideo, RESUME calls the player's b(), PLAY calls the
 * player's a(0).
 */
package com.renvovan.daydaybaby.biz.discover.view.impl;

import android.content.DialogInterface;

class PlayConfirmListener implements DialogInterface.OnClickListener {
    final AccompanyActivity activity;
    final AccompanyActivity.PlayAction playAction;

    PlayConfirmListener(AccompanyActivity activity, AccompanyActivity.PlayAction playAction) {
        this.activity = activity;
        this.playAction = playAction;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (playAction) {
            case START:
                activity.playVideo();
                break;
            case RESUME:
                activity.video_player.b();
                break;
            case PLAY:
                activity.video_player.a(0);
                break;
            default:
                break;
        }
    }
}
