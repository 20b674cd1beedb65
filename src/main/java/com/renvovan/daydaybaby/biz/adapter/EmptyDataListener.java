/*
 * Receives EmptyDataView actions for an EmptyDataAdapter. onAction has an empty body, so actions
 * reaching it have no effect here.
 */
package com.renvovan.daydaybaby.biz.adapter;

import com.renvovan.daydaybaby.common.ui.view.EmptyDataView;

class EmptyDataListener implements EmptyDataView.EmptyActionListener {
    final EmptyDataAdapter adapter;

    EmptyDataListener(EmptyDataAdapter emptyDataAdapter) {
        this.adapter = emptyDataAdapter;
    }

    @Override
    public void onAction(int type, Object data) {

    }
}
