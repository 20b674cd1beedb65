package com.renvovan.daydaybaby.biz.adapter;

import android.view.View;

/**
 * Forwards clicks on the praise area to its owning item's onPraiseClick.
 */
class PraiseClickListener2 implements View.OnClickListener {

    final VideoDescriptionItem owner;

    PraiseClickListener2(VideoDescriptionItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onPraiseClick();
    }
}
