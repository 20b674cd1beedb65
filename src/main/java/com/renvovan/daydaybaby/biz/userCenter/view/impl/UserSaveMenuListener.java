/*
 * Menu listener for a long-pressed saved record in which only delete does anything. onDelete opens
 * a confirmation dialog: its cancel button just dismisses it, and its confirm button gets this
 * listener and the position. Save, copy, edit and forward are empty.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.ui.view.CommonDialog;
import com.renvovan.daydaybaby.common.ui.view.OperationMenuDialog;

class UserSaveMenuListener implements OperationMenuDialog.OperationListener {
    final UserSaveItemListener listener;
    final Object item;

    UserSaveMenuListener(UserSaveItemListener listener, Object item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onSave(int pos) {
    }

    @Override
    public void onCopy(int pos) {
    }

    @Override
    public void onDelete(int pos) {
        // The confirm listener removes the row by the menu's position but reads the record ids
        // from item, the object captured at the long click, so both must refer to the same entry.
        new CommonDialog.ConfirmDialogBuilder(listener.fragment.getActivity())
                .setMessage(R.string.dialog_delete_message)
                .setNegativeButton(R.string.cancel, new UserSaveCancelListener(this))
                .setPositiveButton(R.string.sure, new UserSaveDeleteConfirmListener(this, pos))
                .create()
                .show();
    }

    @Override
    public void onEdit(int pos) {
    }

    @Override
    public void onForward(int i) {
    }
}
