/*
 * Routes the add-child tap by login state. A tourist login is sent to the login check deep link,
 * and any other user goes straight to user-info editing on the childs view.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.view.View;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;

class ChildsAddClickListener implements View.OnClickListener {
    final UserChildsView view;

    ChildsAddClickListener(UserChildsView view) {

        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (AppPreferences.getInstance().isTouristLogin()) {
            DeepLinkRouter.openLink(this.view.context, "daydaybb://login_check", null, 2);
        } else {
            this.view.openEditUserInfo();
        }
    }
}
