/*
 * Click handler for the praise area that forwards every click to the owning VideoDescriptionItem's
 * onPraiseClick.
 */
package com.renvovan.daydaybaby.biz.adapter;

import android.view.View;

class VideoPraiseClickListener implements View.OnClickListener {

    final VideoDescriptionItem owner;

    VideoPraiseClickListener(VideoDescriptionItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onPraiseClick();
    }
}
