/*
 * View contract adding showOrder, which OrderCallback calls after a successful order.
 */
package com.renvovan.daydaybaby.biz.vip.view;

import com.renvovan.daydaybaby.biz.vip.domain.OrderInfo;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;

public interface OrderView extends BaseView {
    void showOrder(OrderInfo info);
}
