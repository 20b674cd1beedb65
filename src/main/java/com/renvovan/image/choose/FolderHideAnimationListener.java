package com.renvovan.image.choose;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the folder list has slid out of view, hides it and puts the photo grid back on top.
 */
class FolderHideAnimationListener implements Animation.AnimationListener {

    final ImageChooseActivity activity;

    FolderHideAnimationListener(ImageChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.folderListView.setVisibility(View.GONE);
        activity.photoGrid.bringToFront();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
