/*
 * Click handler for a photo cell in the grid that sends the index of that cell, captured when the
 * cell view was last bound, to the adapter's callback for a preview.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    final int position;

    PhotoClickListener(PhotoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.previewPhoto(position);
    }
}
