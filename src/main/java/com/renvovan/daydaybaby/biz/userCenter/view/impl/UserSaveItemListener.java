/*
 * Handles taps on UserSaveFragment rows. A click opens the record's internal URL through
 * DeepLinkRouter. A long click opens an operation menu whose UserSaveMenuListener carries this
 * listener and the pressed object into the delete flow.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import com.renvovan.daydaybaby.base.route.DeepLinkRouter;
import com.renvovan.daydaybaby.base.ui.ItemListener;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserSaveRecord;
import com.renvovan.daydaybaby.common.ui.view.OperationMenuDialog;

class UserSaveItemListener implements ItemListener {
    final UserSaveFragment fragment;

    UserSaveItemListener(UserSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, Object obj) {
        // The record is taken from fragment.records by position rather than from obj, so the
        // position must index that same list; an entry that is not a UserSaveRecord fails the
        // cast.
        String internalUrl = ((UserSaveRecord) fragment.records.get(position)).getInternalUrl();
        DeepLinkRouter.openLink(fragment.getActivity(), internalUrl, null, 14);
    }

    @Override
    public void onItemLongClick(int pos, final Object obj) {
        OperationMenuDialog dialog = new OperationMenuDialog(fragment.getActivity(), pos, false, false, true, false, false);
        dialog.setOperationInterface(new UserSaveMenuListener(this, obj));
        dialog.show();
    }
}
