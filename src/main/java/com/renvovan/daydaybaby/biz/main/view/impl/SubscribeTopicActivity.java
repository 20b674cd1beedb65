package com.renvovan.daydaybaby.biz.main.view.impl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.adapter.TabInfo;
import com.renvovan.daydaybaby.base.adapter.ViewPagerFragmentAdapter;
import com.renvovan.daydaybaby.biz.main.domain.TopicData;
import com.renvovan.daydaybaby.biz.main.domain.TopicMessage;
import com.renvovan.daydaybaby.biz.main.presenter.TopicListPresenter;
import com.renvovan.daydaybaby.biz.main.view.TopicListView;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;
import com.renvovan.daydaybaby.common.ui.view.indicator.ViewPagerIndicator;
import com.renvovan.daydaybaby.common.utils.CollectionUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 话题列表: page 0 lists the sections (left) and the checked section's topics (right), page 1 the
 * user's own topics. Opened from 精选's "+" (fromWhere 1) and from 发现 (fromWhere 16).
 */
public class SubscribeTopicActivity extends BaseActivity implements TopicListView {

    ViewPager viewPager;
    ViewPagerIndicator indicator;

    private ViewPagerFragmentAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_topic);
        ButterKnife.bind(this);
        setViewTitle(R.string.main_topic_list_title);

        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), indicator, viewPager,
                R.layout.item_view_pager_tab);
        pagerAdapter.addTab(new TabInfo(getString(R.string.main_all_topics), "all", TopicSectionPageFragment.class, false, null));
        pagerAdapter.addTab(new TabInfo(getString(R.string.main_my_topics), "mine", MyChooseTopicFragment.class, false, null));

        new TopicListPresenter(this, this).loadTopicList();
    }

    /**
     * The first section starts checked. Posted sticky, because the list fragments may register
     * after the reply.
     */
    @Override
    public void showTopicList(List<TopicData> topicDatas) {
        if (CollectionUtils.isNotEmpty(topicDatas)) {
            for (int i = 0; i < topicDatas.size(); i++) {
                topicDatas.get(i).setChecked(i == 0);
            }
        }
        EventBus.getDefault().postSticky(new TopicMessage(topicDatas));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The next visit loads the list again instead of showing this one.
        EventBus.getDefault().removeStickyEvent(TopicMessage.class);
    }
}
