package com.renvovan.daydaybaby.biz.main.view;

import com.renvovan.daydaybaby.common.domain.Banner;
import com.renvovan.daydaybaby.common.domain.VersionUpdate;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;

/**
 * The main screen as VersionBannerPresenter drives it. showVersionUpdate is called on the io
 * thread; showBanner on the main thread.
 */
public interface MainView extends BaseView {

    void showVersionUpdate(VersionUpdate versionUpdate);

    void showBanner(Banner banner);
}
