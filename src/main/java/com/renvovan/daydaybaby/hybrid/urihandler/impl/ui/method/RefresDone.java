/*
 * Handles ui.pullToRefresh.done by telling the IHybridView to stop refreshing. It ignores its
 * argument, sends no reply and always returns true.
 */
package com.renvovan.daydaybaby.hybrid.urihandler.impl.ui.method;

import com.renvovan.daydaybaby.hybrid.urihandler.IHybridView;
import com.renvovan.daydaybaby.hybrid.urihandler.IUriMethod;

/**
 * 类描述：刷新api operationType
 *
 */
public class RefresDone implements IUriMethod {

    private IHybridView hybridView;

    public RefresDone(IHybridView hybridView) {
        this.hybridView = hybridView;
    }


    @Override
    public String getName() {
        return "ui.pullToRefresh.done";
    }

    @Override
    public boolean doMethod(String object) {
        hybridView.setRefreshing(false);
        return true;
    }
}
