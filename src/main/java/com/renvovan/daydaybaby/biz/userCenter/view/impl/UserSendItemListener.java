/*
 * Opens a tapped entry of a UserSendFragment's list. The position indexes fragment.records, whose
 * element must be a UserSendRecord and must exist at that index, and its internal URL goes to
 * DeepLinkRouter with the fragment's activity and the fixed argument 15.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.base.ui.ItemListener;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserSendRecord;

class UserSendItemListener implements ItemListener {
    final UserSendFragment fragment;

    UserSendItemListener(UserSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final int position, final Object model) {
        String url = ((UserSendRecord) fragment.records.get(position)).getInternalUrl();
        DeepLinkRouter.openLink(fragment.getActivity(), url, null, 15);
    }

    @Override
    public void onItemLongClick(final int position, final Object model) {

    }
}
