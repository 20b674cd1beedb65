package com.renvovan.daydaybaby.biz.activity.view;

import com.renvovan.daydaybaby.common.ui.activity.BaseView;

/**
 * View that shows a count and can be asked to redraw.
 */
public interface ActivityInteractionView extends BaseView{
    void showCount(int count);
    void refreshView();
}
