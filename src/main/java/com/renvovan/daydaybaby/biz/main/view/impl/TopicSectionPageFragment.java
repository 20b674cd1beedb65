package com.renvovan.daydaybaby.biz.main.view.impl;

import android.view.View;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.base.ui.BaseFragment;

/**
 * First page of SubscribeTopicActivity: the section list on the left and the topics of the checked
 * section on the right, side by side.
 */
public class TopicSectionPageFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_section_page;
    }

    @Override
    protected void initView(View view) {
        // initView runs once per instance; restored children are kept by the child manager.
        if (getChildFragmentManager().findFragmentById(R.id.fl_topic_section) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_topic_section, new TopicSelectionListFragment())
                    .add(R.id.fl_topic_item, new TopicItemListFragment())
                    .commit();
        }
    }

    @Override
    protected void initData() {
        // Both lists are filled by SubscribeTopicActivity's TopicMessage; nothing to load here.
    }
}
