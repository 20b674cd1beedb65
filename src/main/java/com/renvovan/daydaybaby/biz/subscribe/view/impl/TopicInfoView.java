/*
 * A RelativeLayout that inflates the topic info item layout into itself and keeps references to
 * its subscribe button, its icon and four text views. All three constructors end in initViews, so
 * the child views exist as soon as the view is built, whether it is created in code or from XML.
 */
package com.renvovan.daydaybaby.biz.subscribe.view.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;

/**
 * 话题信息View
 */

public class TopicInfoView extends RelativeLayout {
    private View rootView;

    private Button subscribeButton;

    private TextView topicNameView;

    private TextView topicDescView;

    private TextView subscribeNumView;

    private TextView contentNumView;

    private ImageView iconView;

    public TopicInfoView(Context context) {
        this(context, null);
    }

    public TopicInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    private void initViews(Context context) {
        // With attachToRoot true, inflate returns this view itself, so rootView is this and the
        // lookups search the inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.list_item_topic_info, this, true); //融合
        subscribeButton = (Button)rootView.findViewById(R.id.btn_subscribe);
        iconView = (ImageView)rootView.findViewById(R.id.iv_icon);
        topicNameView = (TextView) rootView.findViewById(R.id.tv_topic_name);
        topicDescView = (TextView)rootView.findViewById(R.id.tv_topic_des);
        subscribeNumView = (TextView)rootView.findViewById(R.id.tv_subscribe_num);
        contentNumView = (TextView)rootView.findViewById(R.id.tv_content_num);
    }
}
