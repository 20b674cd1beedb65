package com.renvovan.daydaybaby.biz.babydrip.view;

import com.renvovan.daydaybaby.biz.babydrip.domain.BabyDripMessage;
import com.renvovan.daydaybaby.biz.babydrip.domain.MonthHeath;
import com.renvovan.daydaybaby.common.ui.activity.BaseView;

import java.util.List;
import java.util.Map;

/**
 * 水滴view
 */

public interface BabyDripView extends BaseView {
    /**
     * 展示水滴信息
     *
     * @param countOfMessage   - 水滴总数
     * @param monthHeathList   - 月里面的宝宝的身高，体重数据
     * @param messagesOfMonths - 当月的水滴信息
     */
    void showMessages(int countOfMessage, List<MonthHeath> monthHeathList, Map<String, List<BabyDripMessage.MessageInfo.Message>> messagesOfMonths);

    /**
     * 删除水滴前弹出确认对话框
     *
     * @param message - 水滴信息
     */
    void confirmDeleteMessage(BabyDripMessage.MessageInfo.Message message);

    /**
     * 展示宝宝身高，体重信息
     *
     * @param month  - 月份
     * @param height - 身高
     * @param weight - 体重
     */
    void showHealthInfo(String month, int height, int weight);

    /**
     * 宝宝水滴信息删除成功
     */
    void onMessageDeleted();

    /**
     * 委托首次进入时没有水滴信息
     */
    void showEmpty();

    /**
     * 宝宝身体信息保存成功
     */
    void onHealthInfoSaved();
}
