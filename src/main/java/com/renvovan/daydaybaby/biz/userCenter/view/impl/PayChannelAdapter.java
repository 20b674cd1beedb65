/*
 * Keeps its own filtered copy of the amounts. getView builds or reuses one centred TextView per
 * amount and sets its tap listener each time. The tap writes chargeAmount and userId on the
 * fragment before the presenter call, so both hold the tapped values while the order is under way.
 */
package com.renvovan.daydaybaby.biz.userCenter.view.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.userCenter.cache.UserCenterManager;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge amounts (yuan) offered by the server, one grid cell each. A tap records the amount
 * and the user on the fragment and places the recharge order, which is then paid through WeChat.
 */
class PayChannelAdapter extends BaseAdapter {
    final UserAccountPayFragment fragment;
    final Context context;
    private final List<Number> amounts = new ArrayList<>();

    PayChannelAdapter(UserAccountPayFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Keeps only Number items: a list of 50, "abc" and 100 gives two cells, and null leaves the
     * grid empty. It does not call notifyDataSetChanged, so the grid changes only when something
     * else notifies it.
     */
    public void setData(List data) {
        amounts.clear();
        if (data != null) {
            for (Object item : data) {
                if (item instanceof Number) {
                    amounts.add((Number) item);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return amounts.size();
    }

    @Override
    public Object getItem(int position) {
        return amounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids because an amount has no id of its own.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The cast holds because this method only ever returns TextViews for reuse.
        TextView textView = (TextView) convertView;
        // Gravity, padding and colour are set only on new views. Reused ones keep them, while text
        // and listener are replaced below for every position.
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(16, 24, 16, 24);
            textView.setTextColor(context.getResources().getColor(R.color.red_point_color));
        }
        final double amount = amounts.get(position).doubleValue();
        // The value is printed as a double, so 50 shows as "50.0" followed by the yuan string.
        textView.setText(amount + context.getString(R.string.yuan));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfo userInfo = UserCenterManager.getInstance().getUserInfo();
                fragment.chargeAmount = amount;
                // With no cached user info, the order is placed with userId 0.
                fragment.userId = userInfo != null ? userInfo.getUserId() : 0;
                fragment.presenter.placeRechargeOrder(fragment.userId, amount);
            }
        });
        return textView;
    }
}
