/*
 * Long press on a photo page opens the action menu for the message that owns the pager, through
 * the enclosing list adapter; returning true consumes the press.
 */
package com.renvovan.daydaybaby.biz.babydrip.view.impl;

import android.view.View;

class PhotoLongClickListener implements View.OnLongClickListener {
    final BabyDripListAdapter.PhotoPagerAdapter photoAdapter;

    PhotoLongClickListener(BabyDripListAdapter.PhotoPagerAdapter photoAdapter) {
        this.photoAdapter = photoAdapter;
    }

    @Override
    public boolean onLongClick(View v) {
        photoAdapter.listAdapter.showMessageActions(photoAdapter.message);
        return true;
    }
}
