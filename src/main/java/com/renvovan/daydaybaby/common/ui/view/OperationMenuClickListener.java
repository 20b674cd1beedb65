/*
 * Routes taps on the OperationMenuDialog's five item views to the matching OperationListener
 * callback, passing the menu's stored position, then dismisses the dialog. When no listener is
 * set, any item just dismisses the dialog; a view with any other id does nothing.
 */
package com.renvovan.daydaybaby.common.ui.view;

import android.view.View;

import com.renvovan.daydaybaby.common.R;

class OperationMenuClickListener implements View.OnClickListener {
    final OperationMenuDialog menu;

    OperationMenuClickListener(OperationMenuDialog operationMenuDialog) {
        this.menu = operationMenuDialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.textViewSave) {
            // Save is the only branch that dismisses before calling back; the other branches call
            // back first.
            this.menu.dialog.dismiss();
            if (this.menu.operationListener != null)
                this.menu.operationListener.onSave(this.menu.position);
        } else if (view.getId() == R.id.textViewCopy) {
            if (this.menu.operationListener != null)
                this.menu.operationListener.onCopy(this.menu.position);
            this.menu.dialog.dismiss();
        } else if (view.getId() == R.id.textViewDelete)
        {
            if (this.menu.operationListener != null)
                this.menu.operationListener.onDelete(this.menu.position);
            this.menu.dialog.dismiss();
        } else
        if (view.getId() == R.id.textViewEdit) {
            if (this.menu.operationListener != null)
                this.menu.operationListener.onEdit(this.menu.position);
            this.menu.dialog.dismiss();
        } else
        if (view.getId() == R.id.textViewForwarding) {
            if (this.menu.operationListener != null)
                this.menu.operationListener.onForward(this.menu.position);
            this.menu.dialog.dismiss();
        }


    }
}
