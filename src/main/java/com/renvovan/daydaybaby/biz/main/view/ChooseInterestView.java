/*
 * Callbacks InterestPresenter sends to the choose-interest screen.
 */
package com.renvovan.daydaybaby.biz.main.view;

import com.renvovan.daydaybaby.biz.main.domain.Interest;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;

import java.util.List;

/**
 * The choose-interest screen as InterestPresenter drives it.
 */
public interface ChooseInterestView extends BaseView {

    void onInterestsLoaded(List<Interest> interests);

    /**
     * Also called with no request, for an empty choice or a tourist.
     */
    void onSaveSuccess();
}
