package com.renvovan.daydaybaby.biz.activity.view;

import com.renvovan.daydaybaby.common.ui.activity.BaseView;

/**
 * View behind the photo grid: previews a tapped photo or opens the photo chooser.
 */
public interface ActivityInteractionView extends BaseView{
    void previewPhoto(int position);
    void openPhotoChooser();
}
