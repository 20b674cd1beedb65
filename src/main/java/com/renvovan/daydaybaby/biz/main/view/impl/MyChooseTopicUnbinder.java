/*
 * ButterKnife binding for MyChooseTopicFragment. The constructor finds the required RecyclerView
 * with id topic_recyclerview and assigns it to topicRecyclerView. unbind nulls that field and the
 * target, so the fragment holds no view reference afterwards.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renvovan.daydaybaby.R;

public class MyChooseTopicUnbinder<T extends MyChooseTopicFragment> implements Unbinder {
    protected T target;

    public MyChooseTopicUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.topicRecyclerView = finder.findRequiredViewAsType(source, R.id.topic_recyclerview, "field 'topicRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topicRecyclerView = null;

        this.target = null;
    }
}
