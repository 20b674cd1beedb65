/*
 * Inflates a centred, vertical, white placeholder layout into itself. setEmptyData then decides
 * which of its picture, text and button are shown.
 */
package com.renvovan.daydaybaby.common.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovan.daydaybaby.common.R;

/**
 * "Nothing here" view: a picture, a line of text and, when an action text is given, a button that
 * reports its click to the EmptyActionListener.
 */
public class EmptyDataView extends LinearLayout {

    private ImageView imageView;
    private TextView titleView;
    private Button actionButton;

    public interface EmptyActionListener {
        /**
         * @param viewId id of the clicked view
         * @param data   extra data, may be null
         */
        void onAction(int viewId, Object data);
    }

    public EmptyDataView(Context context) {
        this(context, null);
    }

    public EmptyDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Asks to fill its parent. A parent that adds it with explicit layout parameters replaces
        // these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(getResources().getColor(R.color.white));
        View.inflate(context, R.layout.view_empty_data, this);
        imageView = (ImageView) findViewById(R.id.iv_empty_image);
        titleView = (TextView) findViewById(R.id.tv_empty_title);
        actionButton = (Button) findViewById(R.id.btn_empty_action);
    }

    public void setEmptyData(int imageRes, String title, String actionText, EmptyActionListener listener) {
        // A resource id of 0 hides the picture instead of showing an empty image.
        if (imageRes != 0) {
            imageView.setImageResource(imageRes);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // A null title shows as empty text.
        titleView.setText(title == null ? "" : title);
        if (TextUtils.isEmpty(actionText)) {
            actionButton.setVisibility(View.GONE);
            // The listener is cleared as well, so a button set up by an earlier call keeps no old
            // action.
            actionButton.setOnClickListener(null);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(actionText);
            // With a null listener the button is shown but does nothing when tapped.
            actionButton.setOnClickListener(listener == null ? null : new EmptyDataViewClickListener(this, listener));
        }
    }
}
