/*
 * View contract for the feedback screen, adding a submit-success callback to BaseView.
 */
package com.renvovan.daydaybaby.biz.evaluate.view;

import com.renvovan.daydaybaby.common.ui.activity.BaseView;

public interface EvaluateView extends BaseView{
    void onCommitSuccess();
}
