/*
 * Drives the drip screen. It builds Requests, calls MessageApi on the io scheduler and delivers
 * results on the main thread to one of three callback classes. Those callbacks read the
 * package-visible view and context fields, and for queries they call handleMessages.
 * handleMessages groups the response by month and hands it to the view. setChildHealthInfo and
 * deleteMessage always show the wait dialog first, and loadMessages does so only when queryTime is
 * 0.
 */
package com.renvovan.daydaybaby.biz.babydrip.presenter;

import android.content.Context;

import com.renvovan.daydaybaby.biz.babydrip.api.MessageApi;
import com.renvovan.daydaybaby.biz.babydrip.domain.BabyDripMessage;
import com.renvovan.daydaybaby.biz.babydrip.domain.MonthHeath;
import com.renvovan.daydaybaby.biz.babydrip.view.BabyDripView;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;
import com.renvovan.daydaybaby.common.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 时空水滴 presenter
 */

public class BabyDripPresenter {
    /**
     * Package-visible so the callback classes can reach the view and context directly.
     */
    Context context;
    BabyDripView view;

    private MessageApi messageApi;

    public BabyDripPresenter(BabyDripView view, Context context) {
        this.view = view;
        this.context = context;
        messageApi = ServiceFactory.create(MessageApi.class);
    }

    /**
     * 请求水滴信息
     *
     * @param childId   - 宝宝ID
     * @param queryTime - 请求的数据时间
     */
    public void loadMessages(long childId, long queryTime) {
        // A queryTime of 0 marks the first load. Only that load shows the wait dialog, and
        // handleMessages treats it specially.
        if (queryTime == 0)
            view.showWaitDialog();

        messageApi.queryMessages(new Request.Builder()
                .withParam("childId", childId)
                .withParam("queryTime", queryTime)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageQueryCallback(this, queryTime));
    }

    /**
     * 显示水滴信息
     *
     * @param baybyDripMessage - 水滴信息
     * @param queryTime        - 请求水滴信息的时间
     */
    void handleMessages(BabyDripMessage baybyDripMessage, long queryTime) {
        int messageCount = baybyDripMessage.getAllMessageCount();
        List<BabyDripMessage.MessageInfo> messageInfoList = baybyDripMessage.getMessageList();

        List<MonthHeath> monthHeaths = new ArrayList<>();
        Map<String, List<BabyDripMessage.MessageInfo.Message>> messages = new LinkedHashMap<>();
        // Each MessageInfo becomes one MonthHeath row and one map entry keyed by its month string.
        // The LinkedHashMap keeps server order. Two infos that format to the same month give two
        // rows but one map entry, holding the later one's messages.
        for (BabyDripMessage.MessageInfo messageInfo : messageInfoList) {
            long time = messageInfo.getTime();
            BabyDripMessage.MessageInfo.HealthInfo healthInfo = messageInfo.getHealthInfo();
            String month = DateUtils.getDateToString_YYYY_MM_EN(new Date(time));
            monthHeaths.add(new MonthHeath(month, healthInfo));
            messages.put(month, messageInfo.getMessages());
        }

        // 判断当月的信息是否有
        Date now = new Date();
        String yearMonth = DateUtils.getDateToString_YYYY_MM_EN(now);
        // The map is non-empty if this key exists, so monthHeaths.get(0) below cannot fail. That
        // row's needAdd becomes true only when it has no health record.
        if (messages.containsKey(yearMonth)) {
            // 判断是否是首次加载
            if (queryTime == 0 && messageCount == 0) {
                // Example: first load with a total count of 0. The current month's list is
                // replaced by a single send-button placeholder.
                setMessageSend(messageCount, messages, now, yearMonth);
            }
            // monthHeaths 的第一项目一定是最新信息
            MonthHeath lastedHealthInfo = monthHeaths.get(0);
            if (lastedHealthInfo != null)
                lastedHealthInfo.setNeedAdd(lastedHealthInfo.getHealthInfo() == null);
        } else {
            // Example: first load with no current-month entry. A new row with needAdd true is
            // inserted at index 0. A placeholder map entry is added only if the total count is 0,
            // so a count of 5 gives a row without a map entry.
            if (queryTime == 0) {
                // 说明是首次加载
                MonthHeath item = new MonthHeath(yearMonth, null);
                item.setNeedAdd(true);
                monthHeaths.add(0, item);
                setMessageSend(messageCount, messages, now, yearMonth);
            }
        }
        // Replacing an existing key keeps its map position, while a newly added current-month key
        // is iterated last.
        view.showMessages(messageCount, monthHeaths, messages);
    }

    /**
     * 添加一项，可以发送消息
     *
     * @param messageCount - 消息数量
     * @param messages     - 返回的消息
     * @param now          - 当前时间，首次消息发送时间
     * @param yearMonth    - 当前月份
     */
    private void setMessageSend(int messageCount, Map<String, List<BabyDripMessage.MessageInfo.Message>> messages, Date now, String yearMonth) {
        // The placeholder Message carries only the send-button flag and now as its send time. It
        // replaces any list already stored under yearMonth.
        if (messageCount == 0) {
            BabyDripMessage.MessageInfo.Message sendable = new BabyDripMessage.MessageInfo.Message();
            sendable.setNeedSendBtn(true);
            sendable.setMessageSendTime(now.getTime());
            List<BabyDripMessage.MessageInfo.Message> sendMessageList = new ArrayList<>();
            sendMessageList.add(sendable);
            messages.put(yearMonth, sendMessageList);
        }
    }

    /**
     * 添加宝宝的身体信息
     *
     * @param childId  - 宝宝ID
     * @param month    - 月份
     * @param weight   - 体重
     * @param height   - 身高
     */
    public void setChildHealthInfo(long childId, String month, int weight, int height) {
        // On success, HealthInfoSaveCallback only notifies the view; it does not pass back the
        // returned HealthInfo.
        view.showWaitDialog();
        messageApi.setChildHealthInfo(new Request.Builder()
                .withParam("childId", childId)
                .withParam("month", month)
                .withParam("weight", weight)
                .withParam("height", height)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HealthInfoSaveCallback(this));
    }

    /**
     * 删除某一个水滴信息
     *
     * @param childId     - 宝宝ID
     * @param messageId   - 水滴信息id
     * @param messageType - 水滴类型
     */
    public void deleteMessage(long childId, long messageId, int messageType) {
        view.showWaitDialog();
        // messageType is sent under the key timeMachineMsgType, and the response body is ignored.
        messageApi.deleteMessage(new Request.Builder()
                .withParam("childId", childId)
                .withParam("messageId", messageId)
                .withParam("timeMachineMsgType", messageType)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageDeleteCallback(this));
    }
}
