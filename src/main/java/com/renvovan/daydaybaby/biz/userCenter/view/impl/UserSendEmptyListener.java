/*
 * Implements EmptyDataView's action callback for a UserSendFragment, holding the fragment given to
 * its constructor in a final field for the callback's use.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import com.renvovan.daydaybaby.common.ui.view.EmptyDataView;

class UserSendEmptyListener implements EmptyDataView.EmptyActionListener {
    final UserSendFragment fragment;

    UserSendEmptyListener(UserSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(final int index, final Object model) {

    }
}
