/*
 * Footer for a paged list that builds its content in code: a small ProgressBar and a TextView,
 * centered in one horizontal row. The constructor starts it in the loading look, and the owner
 * calls setState as paging ends or restarts. A state of 2 hides the spinner and shows the no-more
 * text; any other value shows the spinner with the loading text.
 */
package com.renvovan.daydaybaby.common.ui.view.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;

/**
 * Footer of a paged list: a spinner with "loading" while more pages come (state 1), the text
 * "no more" after the last page (state 2).
 */
public class LoadMoreView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12dp converted to pixels, e.g. density 3 gives 36 px; the text gets half of that as its
        // gap after the spinner.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setPadding(padding / 2, 0, 0, 0);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setState(1);
    }

    public void setState(int state) {
        if (state == 2) {
            progressBar.setVisibility(View.GONE);
            textView.setText(R.string.load_more_no_more);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            textView.setText(R.string.load_more_loading);
        }
    }
}
