/*
 * View contract that extends BaseView with a hook for showing version update details.
 */
package com.renvovan.daydaybaby.biz.userCenter.view;

import com.renvovan.daydaybaby.common.domain.VersionUpdate;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;

public interface VersionUpdateView extends BaseView {
    void showVersionUpdate(VersionUpdate versionUpdate);
}
