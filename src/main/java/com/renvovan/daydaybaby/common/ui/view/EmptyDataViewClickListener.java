/*
 * Forwards a click to the EmptyActionListener, passing the clicked view's id and null as the
 * second argument; the listener is called without a null check, so it must be non-null.
 */
package com.renvovan.daydaybaby.common.ui.view;

import android.view.View;

class EmptyDataViewClickListener implements View.OnClickListener {
    final EmptyDataView view;
    final EmptyDataView.EmptyActionListener listener;

    EmptyDataViewClickListener(EmptyDataView view, EmptyDataView.EmptyActionListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View clickedView) {
        this.listener.onAction(clickedView.getId(), null);
    }
}
