/*
 * Contract the splash screen implements so its presenter can hand it splash data to show.
 */
package com.renvovan.daydaybaby.biz.start.view;

import com.renvovan.daydaybaby.biz.start.domain.SplashData;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;

public interface SplashView extends BaseView {
    void showSplash(SplashData data);
}
