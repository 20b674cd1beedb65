/*
 * Shows a full-screen popup with a ListView of the given names. Tapping a row reports its position
 * to the callback, if one is set, and then closes the popup. Tapping the layout around the list
 * also closes it.
 */
package com.renvovan.daydaybaby.common.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renvovan.daydaybaby.common.R;

import java.util.List;

/**
 * Drop-down list of the user's children; picking one reports its position and closes the list.
 */
public class ChildSelectorPopup {

    public interface ChildPickerCallback {
        void onItemSelected(int position);
    }

    /**
     * Assigned last in the constructor. The click listeners read it only when a click happens, by
     * which time it is set.
     */
    private final PopupWindow popupWindow;
    private ChildPickerCallback callback;

    public ChildSelectorPopup(Context context, List<String> childNames) {
        View layout = View.inflate(context, R.layout.popup_child_selector, null);
        ListView listView = (ListView) layout.findViewById(R.id.lv_child_list);
        // The row position equals the index in childNames, and that index is what onItemSelected
        // receives.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, childNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no callback set, a tap just closes the list.
                if (callback != null) {
                    callback.onItemSelected(position);
                }
                popupWindow.dismiss();
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Focusable and as large as the screen, with taps on the layout itself handled by the
        // close listener above.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popup_animation);
    }

    public void setOnClassSelectedListener(ChildPickerCallback callback) {
        this.callback = callback;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void showPopup(View anchor) {
        // A second call while the popup is showing does nothing.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
