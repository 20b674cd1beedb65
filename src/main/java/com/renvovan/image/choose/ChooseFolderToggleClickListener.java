/*
 * Folder button handler that toggles the folder list. When the list is hidden, it starts a 500 ms
 * slide animation, makes the list visible and raises it above the grid; when the list is shown, it
 * leaves closing to activity.hideFolderList.
 */
package com.renvovan.image.choose;

import android.view.View;

import com.renvovan.daydaybaby.common.utils.AnimationUtil;

class ChooseFolderToggleClickListener implements View.OnClickListener {

    final ImageChooseActivity activity;

    ChooseFolderToggleClickListener(ImageChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.folderListView.getVisibility() != View.VISIBLE) {
            AnimationUtil.setTranslateAnimationToParent(activity.folderListView, 0.0F, 0.0F, 1.0F, 0.0F, 500, false);
            activity.folderListView.setVisibility(View.VISIBLE);
            activity.folderListView.bringToFront();
        } else {
            activity.hideFolderList();
        }
    }
}
