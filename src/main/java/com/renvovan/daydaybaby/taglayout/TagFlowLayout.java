/*
 * Shows the items of a tag adapter as checkable tags in a flow layout. changeAdapter rebuilds
 * every child from the adapter, wrapping each tag in a TagView frame. It marks tags that are
 * pre-checked or that the adapter reports as selected, and records them in selectedView by
 * position. A tap runs onTagClicked, which toggles the check within maxSelectCount, reports a copy
 * of the selected positions, and then tells the click listener. Setting an adapter or a data
 * change clears the selection and rebuilds everything.
 */
package com.renvovan.daydaybaby.taglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout filled from a BaseTagAdapter. Each tag is wrapped in a TagView that carries its
 * checked state; a tap toggles it (at most maxSelectCount checked, -1 = no limit, 0 = no
 * selection), tells the OnSelectListener the checked positions, and tells the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private BaseTagAdapter tagAdapter;
    /**
     * -1 means no limit, 0 turns selection off, 1 means single choice.
     */
    private int maxSelectCount = -1;
    /**
     * Holds adapter positions, which equal child indexes because changeAdapter adds exactly one
     * child per position in order.
     */
    private final Set<Integer> selectedView = new HashSet<>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public BaseTagAdapter getAdapter() {
        return tagAdapter;
    }

    /**
     * The adapter must be non-null; the old selection is discarded before the rebuild.
     */
    public void setAdapter(BaseTagAdapter adapter) {
        this.tagAdapter = adapter;
        // Registering for data changes lets onDataChanged rebuild the views when the adapter's
        // data changes.
        tagAdapter.setOnDataChangedListener(this);
        selectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every rebuild starts empty, so old tags and their click listeners are dropped.
        removeAllViews();
        BaseTagAdapter adapter = tagAdapter;
        HashSet<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView tagView = new TagView(getContext());
            // The tag mirrors the frame's pressed and checked state, so its drawable states follow
            // the TagView.
            tag.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams tagParams = tag.getLayoutParams();
            if (tagParams != null) {
                // The tag's margins go to its frame so the flow keeps them.
                tagView.setLayoutParams(generateLayoutParams(tagParams));
            } else {
                tagView.setLayoutParams(generateDefaultLayoutParams());
            }
            // Inside the frame the tag only wraps its content; its original params went to the
            // frame.
            tag.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tagView.addView(tag);
            addView(tagView);
            // Either source checks the tag, and both update the view and selectedView together.
            if (preChecked.contains(i) || adapter.setSelected(i, adapter.getItem(i))) {
                tagView.setChecked(true);
                selectedView.add(i);
            }
            // Taps must reach the frame's listener, not be consumed by the tag itself.
            tag.setClickable(false);
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked((TagView) v, position);
                }
            });
        }
    }

    private void onTagClicked(TagView tagView, int position) {
        // With selection off, a tap changes nothing and no selection is reported, but the click
        // listener below still runs.
        if (maxSelectCount != 0) {
            if (tagView.isChecked()) {
                tagView.setChecked(false);
                selectedView.remove(position);
            } else if (maxSelectCount == 1 && selectedView.size() == 1) {
                // Single choice: the new tag replaces the old one.
                Integer old = selectedView.iterator().next();
                ((TagView) getChildAt(old)).setChecked(false);
                // Clearing before adding keeps the set at one entry in single-choice mode.
                selectedView.clear();
                tagView.setChecked(true);
                selectedView.add(position);
            } else if (maxSelectCount < 0 || selectedView.size() < maxSelectCount) {
                tagView.setChecked(true);
                selectedView.add(position);
            }
            if (onSelectListener != null) {
                // A copy is passed so the listener cannot change the layout's own set; it is
                // reported even when the tap changed nothing.
                onSelectListener.onSelected(new HashSet<>(selectedView));
            }
        }
        if (onTagClickListener != null) {
            // The listener gets the inner tag view, not the TagView frame, and is called after any
            // selection change.
            onTagClickListener.onTagClick(tagView.getTagView(), position, this);
        }
    }

    @Override
    public void onDataChanged() {
        // Clearing before the rebuild means only pre-checked or adapter-selected tags are checked
        // afterwards.
        selectedView.clear();
        changeAdapter();
    }
}
