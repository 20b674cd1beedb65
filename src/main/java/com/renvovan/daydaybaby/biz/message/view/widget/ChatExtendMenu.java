package com.renvovan.daydaybaby.biz.message.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "+" panel of the chat input menu: one tile (icon above title) per registered item; a tap
 * reports the item's id to its listener.
 */
public class ChatExtendMenu extends GridLayout {

    /** columns of tiles */
    static final int COLUMNS = 4;

    public interface ChatExtendMenuItemClickListener {
        void onExtendMenuItemClick(int itemId, View view);
    }

    public ChatExtendMenu(Context context) {
        this(context, null);
    }

    public ChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(COLUMNS);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Adds a tile.
     *
     * @param nameRes     title string
     * @param drawableRes icon
     * @param itemId      id handed to the listener
     */
    public void registerMenuItem(int nameRes, int drawableRes, final int itemId, final ChatExtendMenuItemClickListener listener) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(8);
        item.setPadding(padding, padding, padding, padding);

        ImageView icon = new ImageView(getContext());
        icon.setImageResource(drawableRes);
        item.addView(icon, new LinearLayout.LayoutParams(dp(56), dp(56)));

        TextView title = new TextView(getContext());
        title.setText(nameRes);
        title.setGravity(Gravity.CENTER);
        item.addView(title);

        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onExtendMenuItemClick(itemId, v);
                }
            }
        });
        addView(item);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
