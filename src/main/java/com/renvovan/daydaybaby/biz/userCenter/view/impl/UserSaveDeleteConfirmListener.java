package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.content.DialogInterface;

import com.renvovan.daydaybaby.biz.userCenter.domain.EventBusUserInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.Favorite;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserSaveRecord;

import org.greenrobot.eventbus.EventBus;

class UserSaveDeleteConfirmListener implements DialogInterface.OnClickListener {
    final UserSaveMenuListener owner;
    final int position;

    UserSaveDeleteConfirmListener(UserSaveMenuListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Items that are not a UserSaveRecord are ignored, and the dialog just closes.
        if (owner.item instanceof UserSaveRecord) {
            UserSaveRecord userSaveRecord = (UserSaveRecord) owner.item;
            // The list is changed and redrawn before the delete request is sent, so the row
            // disappears without waiting for the server call.
            owner.listener.fragment.records.remove(position);
            owner.listener.fragment.handler.sendEmptyMessage(0);
            owner.listener.fragment.presenter.deleteSaveRecord(userSaveRecord.getId());
            Favorite favorite = new Favorite();
            favorite.setId(userSaveRecord.getSourceBizId());
            // State 0 for the collected item's id (as discover posts it) goes out with
            // FAVIORITER_NUM, so event bus subscribers see the removal.
            favorite.setState(0);
            EventBus.getDefault().post(new EventBusUserInfo(favorite, EventBusUserInfo.UserInfoEnum.FAVIORITER_NUM));
        }
    }
}
