/*
 * Handles the reply to RegisterPresenter.updateChild. On success it builds a ChildInfo from the
 * sent icon, name, sex, birth, relation and child id, and adds the birth string and message count
 * from the reply. It posts this object on the default EventBus as a CHILD_INFO_UPDATE event and
 * finishes the current screen. Failure shows the error and closes the wait dialog, and a destroyed
 * userInfoView skips both paths.
 */
package com.renvovan.daydaybaby.biz.register.presenter;

import com.renvovan.daydaybaby.app.ErrorHandler;
import com.renvovan.daydaybaby.biz.userCenter.domain.ChildInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.common.update.ActivityStack;
import com.renvovan.daydaybaby.common.http.api.ApiSubscriber;

import org.greenrobot.eventbus.EventBus;

class UpdateChildCallback extends ApiSubscriber<ChildInfo> {

    final RegisterPresenter presenter;
    final String icon;
    final String name;
    final long birth;
    final int sex;
    /**
     * This is the id the request was sent with. Unlike AddChildCallback, this callback does not
     * use the id from the reply.
     */
    final long childId;
    final String relation;

    UpdateChildCallback(RegisterPresenter presenter, String icon, String name, int sex, long birth, long childId, String relation) {
        this.presenter = presenter;
        this.icon = icon;
        this.name = name;
        this.birth = birth;
        this.sex = sex;
        this.childId = childId;
        this.relation = relation;
    }

    @Override
    public void onSuccess(ChildInfo childInfo) {
        if (!presenter.userInfoView.isDestroy()) {
            presenter.userInfoView.dismissWaitDialog();
            // A new object is built instead of posting the reply, so subscribers see the values
            // that were submitted.
            ChildInfo info = new ChildInfo();
            info.setChildIcon(icon);
            info.setChildName(name);
            info.setChildSex(sex);
            info.setChildBirth(birth);
            info.setChildBirthStr(childInfo.getChildBirthStr());
            info.setChildMessageNum(childInfo.getChildMessageNum());
            info.setChildId(childId);
            info.setRelation(relation);
            EventBus.getDefault().post(new EventBusUserInfo(info, EventBusUserInfo.UserInfoEnum.CHILD_INFO_UPDATE));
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
