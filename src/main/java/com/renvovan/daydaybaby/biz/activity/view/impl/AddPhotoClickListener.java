/*
 * Forwards a tap on the photo grid's add cell to the adapter's callback, which opens the photo
 * chooser.
 */
package com.renvovan.daydaybaby.biz.activity.view.impl;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;

    AddPhotoClickListener(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.openPhotoChooser();
    }
}
