/*
 * Callbacks for row taps and long presses, given the position and item.
 */
package com.renvovan.daydaybaby.base.ui;

/**
 * Item 点击监听<p/>
 */
public interface ItemListener {
     void onItemClick(int position, Object data);
     void onItemLongClick(int position, Object data);
}
