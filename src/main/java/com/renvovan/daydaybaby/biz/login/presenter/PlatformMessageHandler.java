/*
 * Turns the numbered authorization messages into UI steps on the presenter Handler's thread.
 * Message 2 closes the dialog, and 3 and 5 close it and show a failure toast. Message 4 copies the
 * platform's user profile into a new UserInfoTransferData on the presenter, then checks whether
 * that third-party account already exists. Message 5 is sent by authorize when a WeChat client is
 * not valid.
 */
package com.renvovan.daydaybaby.biz.login.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.renvovan.daydaybaby.biz.login.domain.ThirdChannel;
import com.renvovan.daydaybaby.biz.register.domain.UserInfoTransferData;
import com.renvovan.daydaybaby.common.utils.ToastUtils;

class PlatformMessageHandler implements Handler.Callback {

    final ThirdPartyLoginPresenter presenter;

    PlatformMessageHandler(ThirdPartyLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 2:
                presenter.view.dismissWaitDialog();
                break;
            case 3:
                presenter.view.dismissWaitDialog();
                ToastUtils.showToast(presenter.context, "授权失败，请稍后再试", Toast.LENGTH_SHORT);
                break;
            case 4:
                presenter.view.dismissWaitDialog();
                Platform platform = (Platform) message.obj;
                final String imageUrl = platform.getDb().getUserIcon();
                String userName = platform.getDb().getUserName();
                String userId = platform.getDb().getUserId();
                // Gender "f" in any letter case maps to 1; every other value, including null, maps
                // to 0.
                int sex = "f".equalsIgnoreCase(platform.getDb().getUserGender()) ? 1 : 0;
                presenter.transferData = new UserInfoTransferData();
                presenter.transferData.setUserName(userName);
                presenter.transferData.setUserIcon(imageUrl);
                presenter.transferData.setUid(userId);
                presenter.transferData.setUserSex(sex);
                // The platform name is mapped to the channel number that checkOpenLogin sends.
                presenter.transferData.setChannel(ThirdChannel.getChannel(platform.getName()).getChannel());
                //检测是否存在
                presenter.checkThirdPartyLogin(presenter.transferData.getChannel(), userId);
                break;
            case 5:
                presenter.view.dismissWaitDialog();
                ToastUtils.showToast(presenter.context, "授权失败或是暂未安装授权应用", Toast.LENGTH_SHORT);
                break;
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }
}
