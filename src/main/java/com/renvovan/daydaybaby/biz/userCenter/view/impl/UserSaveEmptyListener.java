/*
 * Empty-view action for UserSaveFragment: for any resource id or data it routes the fragment's
 * activity to the topic deep link, using the same request code 14 that UserSaveItemListener uses
 * for row taps.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.common.ui.view.EmptyDataView;

class UserSaveEmptyListener
        implements EmptyDataView.EmptyActionListener {
    final UserSaveFragment fragment;

    UserSaveEmptyListener(UserSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(int resid, Object data) {
        DeepLinkRouter.openLink(fragment.getActivity(), "daydaybb://topic?id=0", null, 14);
    }
}
