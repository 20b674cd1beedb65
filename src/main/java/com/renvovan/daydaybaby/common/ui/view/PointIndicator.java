/*
 * Page-indicator row: inflates a LinearLayout, adds one ImageView per page and keeps exactly one
 * view showing the selected dot bitmap while the rest show the unselected one. setCurrentPoint
 * moves the selection, and callers add getPointView to their own layout.
 */
package com.renvovan.daydaybaby.common.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvovan.daydaybaby.common.R;

import java.util.ArrayList;

public class PointIndicator {
    private ArrayList<ImageView> pointViews = new ArrayList<>();
    private Context context;
    private int pointSum = 1;
    private LayoutInflater inflater;
    private LinearLayout pointLayout;

    /**
     * Decoded once and shared by all dot views.
     */
    private Bitmap selectedBitmap;
    private Bitmap unselectedBitmap;

    /**
     * selectedIndex must lie in 0..count-1; otherwise, including when count is 0, the get below
     * throws IndexOutOfBoundsException.
     */
    public PointIndicator(Context context, int count, int selectedIndex) {
        this.context = context;
        this.pointSum = count;
        this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
        this.pointLayout = ((LinearLayout)this.inflater.inflate(R.layout.select_pointer_layout, null));
        this.selectedBitmap = ((BitmapFactory.decodeResource(this.context.getResources(), R.drawable.select_oval)));
        this.unselectedBitmap = ((BitmapFactory.decodeResource(this.context.getResources(), R.drawable.select_no_oval)));
        for (int i = 0; i < count; i++) {
            ImageView pointView = new ImageView(this.context);
            pointViews.add(pointView);
            // 10 pixels of right padding space the dots apart.
            pointView.setPadding(0, 0, 10, pointView.getMeasuredHeight());
            this.pointLayout.addView(pointView);
        }

        pointViews.get(selectedIndex).setImageBitmap(this.selectedBitmap);
        setDefaultWithOut(selectedIndex);
    }

    /**
     * Resets every dot except index to unselected; it leaves the dot at index untouched, so
     * callers set that one themselves.
     */
    private void setDefaultWithOut(int index) {
        for (int i = 0; i < pointViews.size(); i++) {
            if (index != i) {
                pointViews.get(i).setImageBitmap(this.unselectedBitmap);
            }
        }
    }

    /**
     * E.g. index 2 of 4: dots 0, 1 and 3 become unselected, then dot 2 is selected.
     */
    public void setCurrentPoint(int index) {
        setDefaultWithOut(index);
        pointViews.get(index).setImageBitmap(selectedBitmap);
    }

    public LinearLayout getPointView() {
        return this.pointLayout;
    }

    /**
     * The count given to the constructor; it is never updated.
     */
    public int getPointSum() {
        return this.pointSum;
    }
}
