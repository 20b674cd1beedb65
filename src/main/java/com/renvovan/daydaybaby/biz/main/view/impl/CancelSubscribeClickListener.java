/*
 * Handles a tap that cancels the subscription to one topic row. It ignores fast repeated taps. It
 * records a TCAgent analytics event whose page label depends on where the host activity was
 * launched from. It then shows the fragment's wait dialog and asks the fragment's presenter to
 * cancel that topic.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import android.text.TextUtils;
import android.view.View;

import com.renvovan.daydaybaby.biz.subscribe.domain.TopicInfo;
import com.renvovan.daydaybaby.common.utils.ClickUtils;
import com.tendcloud.tenddata.TCAgent;

class CancelSubscribeClickListener implements View.OnClickListener {

    final MyChooseTopicFragment.TopicAdapter adapter;
    final TopicInfo topicInfo;

    CancelSubscribeClickListener(MyChooseTopicFragment.TopicAdapter adapter, TopicInfo topicInfo) {
        this.adapter = adapter;
        this.topicInfo = topicInfo;
    }

    @Override
    public void onClick(View view) {
        if (!ClickUtils.isFastDoubleClick()) {
            // A missing extra reads as 0, which matches no case, so the page stays empty and no
            // event is logged. Only 1 and 16 produce an event.
            int fromWhere = adapter.fragment.getActivity().getIntent().getIntExtra("fromWhere", 0); // 1 精选 16 发现
            String page = "";
            switch (fromWhere) {
                case 1:
                    page = "话题列表from精选";
                    break;
                case 16:
                    page = "话题列表from发现";
                    break;
            }
            if (!TextUtils.isEmpty(page)) {
                TCAgent.onEvent(adapter.fragment.getContext(), "取消订阅", page);
            }
            // The wait dialog is shown before the presenter call, and nothing in this listener
            // dismisses it.
            adapter.fragment.showWaitDialog();
            adapter.fragment.presenter.cancelSubscribe(topicInfo);
        }
    }
}
