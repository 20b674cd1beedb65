/*
 * Fills the integration fragment's mission layout with one inflated row per mission, then appends
 * a footer line. Each row shows the title with its credit, an optional remark, either an action
 * label or a completed style, and an icon. Its action area gets a listener bound to that mission.
 * The fragment's mission view field is reused as scratch for each row, and every row is also added
 * to the fragment's mission view list.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.userCenter.domain.Mession;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;

import java.util.ArrayList;

class MessionListBuilder implements Runnable {
    final UserIntegrationFragment fragment;
    /**
     * A raw list; each element is cast to Mession when it is read.
     */
    final ArrayList list;

    MessionListBuilder(UserIntegrationFragment fragment, ArrayList arrayList) {

        this.fragment = fragment;
        this.list = arrayList;
    }

    public void run() {
        for (int i = 0; i < this.list.size(); ++i) {
            Mession mession = (Mession) this.list.get(i);
            mession.setLayoutType(3);
            // Inflated with no parent, so the row's layout params come from the add call below.
            this.fragment.missionView = this.fragment.layoutInflater.inflate(R.layout.viewitem_mession_item, null);
            ((TextView) this.fragment.missionView.findViewById(R.id.mession_text)).setText(mession.getTitle() + "+" + mession.getCredit() + "积分");
            // A null or empty remark leaves the remark view at its layout default visibility.
            if (mession.getRemark() != null && mession.getRemark().length() > 0) {
                this.fragment.missionView.findViewById(R.id.mession_text_remark).setVisibility(View.VISIBLE);
                ((TextView) this.fragment.missionView.findViewById(R.id.mession_text_remark)).setText(mession.getRemark() + "");
            }

            // A finished flag of 0 shows the mission's button title; any other value switches the
            // row to the completed look.
            if (mession.getIsFinished() == 0) {
                ((TextView) this.fragment.missionView.findViewById(R.id.mession_action_text)).setText(((Mession) this.list.get(i)).getBtnTitle());
            } else {
                this.fragment.missionView.findViewById(R.id.mession_action_layout).setBackgroundResource(R.drawable.roundcorner_red_no_solid);
                ((TextView) this.fragment.missionView.findViewById(R.id.mession_action_text)).setText("已完成");
                ((TextView) this.fragment.missionView.findViewById(R.id.mession_action_text)).setTextColor(this.fragment.getResources().getColor(R.color.red_point_color));
            }

            GlideImageDisplayer.displayImage(this.fragment.getActivity(), ((ImageView) this.fragment.missionView.findViewById(R.id.mession_img)), ((Mession) this.list.get(i)).getIcon());
            this.fragment.missionView.setTag(mession);
            this.fragment.missionViews.add(this.fragment.missionView);
            this.fragment.layoutMession.addView(this.fragment.missionView, this.fragment.itemLayoutParams);
            // The listener captures this mission, not the shared view field that the next pass
            // overwrites.
            this.fragment.missionView.findViewById(R.id.mession_action_layout).setOnClickListener(new MessionClickListener(this, mession));
        }
        // The footer is added even when the list is empty, so an empty list still shows this one
        // line.
        TextView textView = new TextView(this.fragment.getActivity());
        textView.setText("更多积分任务正在创建中");
        textView.setTextSize(12f);
        textView.setTextColor(this.fragment.getResources().getColor(R.color.grey_2));
        textView.setGravity(1);
        this.fragment.layoutMession.addView(textView, this.fragment.itemLayoutParams);
    }
}
