/*
 * Feeds the swipe deck of SwiperCardTeacherActivity from a private copy of the recommended
 * teachers; setData replaces the copy and getView fills one card per position.
 */
package com.renvovan.daydaybaby.biz.teacher.view.imp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.teacher.domain.TeacherInfo;
import com.renvovan.daydaybaby.biz.teacher.presenter.TeacherPresenter;
import com.renvovan.daydaybaby.common.glide.GlideImageDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended teachers as swipe cards: cover, name, title and price.
 */
class TeacherCardAdapter extends BaseAdapter {
    final SwiperCardTeacherActivity activity;
    private final List<TeacherInfo> teachers = new ArrayList<>();
    TeacherPresenter teacherPresenter;

    TeacherCardAdapter(SwiperCardTeacherActivity activity) {
        this.activity = activity;
    }

    public void setTeacherPresenter(TeacherPresenter presenter) {
        this.teacherPresenter = presenter;
    }

    /**
     * Clears before copying, so the deck shows only the newest list; null leaves it empty.
     */
    public void setData(List<TeacherInfo> data) {
        teachers.clear();
        if (data != null) {
            teachers.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return teachers.size();
    }

    @Override
    public Object getItem(int position) {
        return teachers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever setData changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated against parent for its layout params but not attached, because the caller
            // of the adapter adds the returned view.
            view = LayoutInflater.from(activity).inflate(R.layout.viewitem_teacher_card, parent, false);
        }
        TeacherInfo info = teachers.get(position);
        // The child views are looked up by id on every call, recycled or not. The price text uses
        // the rmb_symbol string as its format pattern, with the price as the only argument, so
        // that string needs a placeholder that matches the price's type.
        GlideImageDisplayer.display(activity, (ImageView) view.findViewById(R.id.cover), info.getCover());
        ((TextView) view.findViewById(R.id.name)).setText(info.getName());
        ((TextView) view.findViewById(R.id.des)).setText(info.getTitle());
        ((TextView) view.findViewById(R.id.price)).setText(String.format(activity.getString(R.string.rmb_symbol), info.getPrice()));
        return view;
    }
}
