/*
 * Callback contract for the live detail screen: receive the loaded LiveDetail, then receive new
 * praise or collect flags and counts after each toggle.
 */
package com.renvovan.daydaybaby.biz.discover.view;

import com.renvovan.daydaybaby.biz.discover.domain.LiveDetail;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;

public interface LiveDetailView extends BaseView {

    void showLiveDetail(LiveDetail liveDetail);

    void updatePraise(int isPraise, long praiseNum);

    void updateFavorite(int isCollect, long collectNum);

}
