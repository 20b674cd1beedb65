/*
 * Handles the reply to RegisterPresenter.addChild on the main thread. On success it builds a
 * ChildInfo from the values that were sent, adds the fields the server assigned, posts it on the
 * default EventBus as a CHILD_INFO_ENUM event and finishes the current screen. On failure it
 * reports the error and closes the wait dialog. Once userInfoView is destroyed, neither path does
 * anything, so the dialog and the screen are left as they are.
 */
package com.renvovan.daydaybaby.biz.register.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.userCenter.domain.ChildInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.common.update.ActivityStack;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

import org.greenrobot.eventbus.EventBus;

class AddChildCallback extends ApiSubscriber<ChildInfo> {

    final RegisterPresenter presenter;
    /**
     * These request values are kept so the posted event carries what the user entered, since only
     * a few fields are taken from the reply.
     */
    final String icon;
    final String name;
    final long birth;
    final int sex;
    final String relation;

    AddChildCallback(RegisterPresenter presenter, String icon, String name, int sex, long birth, String relation) {
        this.presenter = presenter;
        this.icon = icon;
        this.name = name;
        this.birth = birth;
        this.sex = sex;
        this.relation = relation;
    }

    @Override
    public void onSuccess(ChildInfo childInfo) {
        // This check comes first because the reply can arrive after the screen is destroyed; in
        // that case nothing is posted and no activity is finished.
        if (!presenter.userInfoView.isDestroy()) {
            presenter.userInfoView.dismissWaitDialog();
            ChildInfo info = new ChildInfo();
            info.setChildIcon(icon);
            info.setChildName(name);
            info.setChildSex(sex);
            info.setChildBirth(birth);
            info.setRelation(relation);
            info.setChildBirthStr(childInfo.getChildBirthStr());
            info.setChildId(childInfo.getChildId());
            info.setChildMessageNum(childInfo.getChildMessageNum());
            EventBus.getDefault().post(new EventBusUserInfo(info, EventBusUserInfo.UserInfoEnum.CHILD_INFO_ENUM));
            ActivityStack.getInstance().finishCurrentActivity();
        }
    }

    @Override
    public void onFailure(String code, String message) {
        if (!presenter.userInfoView.isDestroy()) {
            ErrorHandler.handleError(presenter.context, code, message);
            presenter.userInfoView.dismissWaitDialog();
        }
    }
}
