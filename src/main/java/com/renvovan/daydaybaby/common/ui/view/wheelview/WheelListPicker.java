/*
 * Turns a plain list of strings into a non-cyclic wheel selection. The constructor fills the wheel
 * through a ListWheelAdapter, selects initialIndex, applies the date text size and then attaches
 * an ItemChangedListener.
 */
package com.renvovan.daydaybaby.common.ui.view.wheelview;

import android.content.Context;

import com.renvovan.daydaybaby.common.utils.KeyboardUtils;

import java.util.List;

public class WheelListPicker {

    private WheelView wheelView;
    private ListWheelAdapter adapter;
    private Context context;
    private int initialIndex;
    private List<String> items;

    public WheelListPicker(Context context, WheelView wheelView, List<String> items, int initialIndex) {
        this.context = context;
        this.wheelView = wheelView;
        this.items = items;
        this.initialIndex = initialIndex;
        // The initial setCurrentItem runs before the changing listener is added, so that listener
        // only sees later moves.
        setWheelView();
        setWheelListener();
    }

    private void setWheelView() {
        adapter = new ListWheelAdapter(items);
        wheelView.setAdapter(adapter);
        wheelView.setCyclic(false);
        wheelView.setCurrentItem(initialIndex);
        wheelView.textSize = KeyboardUtils.getDateTextSize(context);
        // Shows every item when there are five or fewer, otherwise five: 3 items show 3, while 12
        // items show 5.
        wheelView.setVisibleItems(items.size() <= 5 ? items.size() : 5);  //设置VisibleItems
    }


    private void setWheelViewwheelViewScrollListener(){
        wheelView.addScrollingListener(new DateWheelScrollListener(this));
        setWheelView();
    }

    private void setWheelListener(){
        ItemChangedListener changedListener = new ItemChangedListener(this);
        wheelView.addChangingListener(changedListener);
    }
}
