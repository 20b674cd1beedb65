/*
 * Turns a list tap into a fragment transaction: the tapped TeacherInfo is packed into arguments,
 * and a new TeacherInfoFragment replaces whatever sits in the container that holds the list.
 */
package com.renvovan.daydaybaby.biz.teacher.view.imp;

import android.os.Bundle;
import android.view.View;

import com.renvovan.daydaybaby.base.ui.ItemListener;
import com.renvovan.daydaybaby.biz.teacher.domain.TeacherInfo;

/**
 * A tapped teacher opens her detail page (TeacherInfoFragment) in place of the list, in the same
 * container; back returns to the list.
 */
class TeacherItemClickListener implements ItemListener {
    final TeacherListFragment fragment;

    TeacherItemClickListener(TeacherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, Object data) {
        // Other item types are ignored, and so is a tap while the list has no view, because the
        // container id is read from that view's parent.
        if (!(data instanceof TeacherInfo) || fragment.getView() == null) {
            return;
        }
        TeacherInfo info = (TeacherInfo) data;
        Bundle bundle = new Bundle();
        // The whole object is serialized into the arguments, so TeacherInfo has to stay
        // Serializable; the id is also passed on its own as a long.
        bundle.putSerializable("teacher_info", info);
        bundle.putLong("infantcareId", info.getInfantcareId());
        TeacherInfoFragment detail = new TeacherInfoFragment();
        detail.setArguments(bundle);
        fragment.getFragmentManager().beginTransaction()
                .replace(((View) fragment.getView().getParent()).getId(), detail)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onItemLongClick(int position, Object data) {
    }
}
