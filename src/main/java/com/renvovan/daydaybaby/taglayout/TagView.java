/*
 * A FrameLayout wrapper for one tag that carries a checked flag and shows it as the platform
 * checked drawable state, so state-list backgrounds and colours react when it is toggled. The
 * tag's content is its first child.
 */
package com.renvovan.daydaybaby.taglayout;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class TagView extends FrameLayout implements Checkable {
    /**
     * The single extra state merged into the drawable states while checked.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    private boolean checked;

    public TagView(Context context) {
        super(context);
    }

    public View getTagView() {
        // Returns null if no child has been added yet.
        return getChildAt(0);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that mergeDrawableStates has room for the checked state.
        int[] drawableStates = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableStates, CHECKED_STATE_SET);
        }
        return drawableStates;
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshes drawables only on a real change, which keeps repeated calls with the same
        // value cheap.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

}
