/*
 * Backs a grid of speciality labels kept in its own list; setData replaces the list and getView
 * renders each entry as a plain TextView.
 */
package com.renvovan.daydaybaby.biz.teacher.view.imp;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The teacher's specialities, one label per grid cell.
 */
class SpecAdapter extends BaseAdapter {
    final TeacherInfoFragment fragment;
    private final List<String> specs = new ArrayList<>();

    SpecAdapter(TeacherInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Copies the items, so later changes to the caller's list don't show here; null just empties
     * the grid.
     */
    public void setData(List<String> data) {
        specs.clear();
        if (data != null) {
            specs.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return specs.size();
    }

    @Override
    public Object getItem(int position) {
        return specs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are the TextViews made below, so the cast holds; the style is set only
        // when a cell is created, the text on every call.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            // The padding is in pixels and the text size in sp, as the TextView setters take them.
            textView.setPadding(8, 8, 8, 8);
            textView.setTextSize(12f);
            textView.setTextColor(parent.getResources().getColor(R.color.red_point_color));
        }
        textView.setText(specs.get(position));
        return textView;
    }
}
