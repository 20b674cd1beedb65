package com.renvovan.daydaybaby.biz.userCenter.view;

import com.renvovan.daydaybaby.common.ui.activity.BaseView;

/**
 * Screen fed by UserAccountPresenter, TeacherPresenter or LiveVideoPresenter: each answer arrives
 * as one object, and the screen tells the kinds apart by type.
 */
public interface UserCenterView extends BaseView {
    void onDataReceived(Object data);
}
