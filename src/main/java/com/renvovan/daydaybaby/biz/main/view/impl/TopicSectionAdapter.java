/*
 * Renders the section rows shown by TopicSelectionListFragment, one per TopicData. Each row shows
 * the section name. The checked section gets the bg_subscribe_section background and red text, and
 * every other section gets no background and black text. Each TopicData carries its own checked
 * flag, which the fragment's click handler sets.
 */
package com.renvovan.daydaybaby.biz.main.view.impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.main.domain.TopicData;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.RecyclerAdapter;
import com.renvovan.daydaybaby.common.ui.view.recyclerview.base.RecyclerViewHolder;

import java.util.List;

class TopicSectionAdapter extends RecyclerAdapter<TopicData> {

    final TopicSelectionListFragment fragment;

    TopicSectionAdapter(TopicSelectionListFragment topicSelectionListFragment, Context context, int resId, List<TopicData> asList) {
        super(context, resId, asList);
        this.fragment = topicSelectionListFragment;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, TopicData topicData, int position) {
        TopicData.SectionInfo sectionInfo = topicData.getSectionInfo();
        View view = holder.getConvertView();
        TextView tvText = (TextView) view.findViewById(R.id.tv_text);
        // Without section info the text is cleared so a recycled view shows nothing from its
        // previous row.
        if (sectionInfo != null) {
            tvText.setText(sectionInfo.getName());
        } else {
            tvText.setText("");
        }
        boolean isChecked = topicData.isChecked();
        // Resource 0 removes the background, so an unchecked row reusing a recycled view loses any
        // highlight left from a checked row.
        view.setBackgroundResource(isChecked ? R.drawable.bg_subscribe_section : 0);
        tvText.setTextColor(isChecked ? fragment.getResources().getColor(R.color.toolbar_title_color_red) : fragment.getResources().getColor(R.color.text_color_black));
    }
}
