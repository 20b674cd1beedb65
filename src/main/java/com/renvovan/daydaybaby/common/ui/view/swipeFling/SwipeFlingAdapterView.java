/*
 * Shows the first items of an Adapter as a stack of cards and lets the user throw the top card
 * away with a swipe. onLayout rebuilds the whole stack from the adapter on every layout pass, so
 * the data set observer and each finished fly-out only request a layout. A CardTouchListener on
 * the top card drags and tilts it and reports progress through onScroll. On release it either
 * snaps the card back, reporting a tap when the finger did not move, or hands it to flyOut. While
 * a card flies, touches are swallowed and layout is skipped, and the stack is rebuilt when the
 * animation ends.
 */
package com.renvovan.daydaybaby.common.ui.view.swipeFling;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * Stack of cards from an Adapter (item 0 on top, up to MAX_VISIBLE shown). The top card follows
 * the finger; let go past a quarter of the width it flies out to that side, and the fling listener
 * hears onLeftCardExit/onRightCardExit and then removeFirstObjectInAdapter (the owner removes the
 * item and notifies the adapter). A tap on the top card is reported as onItemClicked(0, item).
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    private static final int MAX_VISIBLE = 4;
    /**
     * When the adapter holds this many items or fewer, each layout pass calls
     * onAdapterAboutToEmpty with the current count.
     */
    private static final int MIN_ADAPTER_STACK = 6;
    private static final float MAX_ROTATION = 15f;

    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent);
    }

    public interface OnItemClickListener {
        void onItemClicked(int itemPosition, Object dataObject);
    }

    private Adapter adapter;
    /**
     * Both kinds of change trigger a new layout, which rebuilds the cards from the adapter's
     * current contents.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };
    private onFlingListener flingListener;
    private OnItemClickListener itemClickListener;
    private View topCard;
    private boolean inLayout;
    private boolean flying;
    private final int touchSlop;

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        requestLayout();
    }

    public void setFlingListener(onFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getSelectedView() {
        return topCard;
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException("Not supported");
    }

    /**
     * While onLayout adds and measures cards, any layout requests they cause are dropped, so
     * building the stack does not schedule another pass that would build it again.
     */
    @Override
    public void requestLayout() {
        if (!inLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Skipped during a fly-out so the flying card is not removed and re-created mid-animation;
        // flyOut requests a layout when it ends.
        if (adapter == null || flying) {
            return;
        }
        inLayout = true;
        removeAllViewsInLayout();
        topCard = null;
        int count = adapter.getCount();
        int visible = Math.min(count, MAX_VISIBLE);
        // Added bottom card first, so the top card (item 0) is drawn last.
        for (int i = visible - 1; i >= 0; i--) {
            // convertView is always null, so each pass gets fresh card views from the adapter.
            View card = adapter.getView(i, null, this);
            LayoutParams params = card.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(card, -1, params, true);
            layoutCard(card, params, right - left, bottom - top);
            // Each card further back shrinks by 5%: item 0 is at 1.0 and item 3 at 0.85.
            float scale = 1f - 0.05f * i;
            card.setScaleX(scale);
            card.setScaleY(scale);
            // Scaling is about the card's center, so a card scaled to s pulls its bottom edge up
            // by h*(1-s)/2. Moving it down by that amount lines its bottom up with the top card's,
            // and the extra 8dp per level lets it peek out below. Example: height 1000, i 2 and
            // scale 0.9 give 50 px plus 16dp.
            card.setTranslationY(card.getHeight() * (1f - scale) / 2f + i * 8 * getResources().getDisplayMetrics().density);
            if (i == 0) {
                topCard = card;
                // Only the top card gets a touch listener, so the cards behind it cannot be
                // dragged.
                card.setOnTouchListener(new CardTouchListener());
            }
        }
        inLayout = false;
        // Called on every layout while the count is at or below MIN_ADAPTER_STACK, including a
        // count of 0.
        if (flingListener != null && count <= MIN_ADAPTER_STACK) {
            flingListener.onAdapterAboutToEmpty(count);
        }
    }

    private void layoutCard(View card, LayoutParams params, int width, int height) {
        int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getPaddingLeft() + getPaddingRight(), params.width);
        int heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
                getPaddingTop() + getPaddingBottom(), params.height);
        card.measure(widthSpec, heightSpec);
        int w = card.getMeasuredWidth();
        int h = card.getMeasuredHeight();
        int childLeft = (width - w) / 2;
        int childTop = getPaddingTop();
        card.layout(childLeft, childTop, childLeft + w, childTop + h);
    }

    private void flyOut(final View card, final boolean toLeft) {
        flying = true;
        // 1.5 widths from the start, which carries the card fully off screen on that side.
        float target = toLeft ? -getWidth() * 1.5f : getWidth() * 1.5f;
        card.animate().translationX(target).rotation(toLeft ? -MAX_ROTATION : MAX_ROTATION).setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // card.animate() returns the same animator each time, so the listener is
                        // cleared to keep this handler from running at the end of later animations
                        // of this view.
                        card.animate().setListener(null);
                        flying = false;
                        // The first item is read before removeFirstObjectInAdapter is called, so
                        // the exit callbacks get the item of the card that left.
                        Object item = adapter != null && adapter.getCount() > 0 ? adapter.getItem(0) : null;
                        if (flingListener != null) {
                            if (toLeft) {
                                flingListener.onLeftCardExit(item);
                            } else {
                                flingListener.onRightCardExit(item);
                            }
                            flingListener.removeFirstObjectInAdapter();
                        }
                        // Rebuilds the stack after the owner has removed the item, which brings
                        // the next card to the top.
                        requestLayout();
                    }
                }).start();
    }

    private class CardTouchListener implements OnTouchListener {
        private float downX;
        private float downY;
        private boolean moved;

        @Override
        public boolean onTouch(View card, MotionEvent event) {
            if (flying) {
                return true;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Uses raw screen coordinates because the card moves under the finger, and
                    // view-local positions would shift with it.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    moved = false;
                    // Keeps a scrolling parent from taking over the gesture once the card is
                    // touched.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        moved = true;
                    }
                    card.setTranslationX(dx);
                    card.setTranslationY(dy);
                    // Horizontal drag as a fraction of half the width, clamped to -1..1. For
                    // example, width 1080 and dx 270 give 0.5, which is a tilt of 7.5 degrees.
                    float progress = getWidth() == 0 ? 0 : Math.max(-1f, Math.min(1f, dx / (getWidth() / 2f)));
                    card.setRotation(progress * MAX_ROTATION);
                    if (flingListener != null) {
                        flingListener.onScroll(progress);
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    float dx = event.getRawX() - downX;
                    // Only an ACTION_UP past a quarter of the width throws the card, e.g. more
                    // than 270 px at width 1080; a cancel always snaps back. The sign of dx picks
                    // the side.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 4f) {
                        flyOut(card, dx < 0);
                    } else {
                        card.animate().translationX(0).translationY(0).rotation(0).setDuration(150).start();
                        if (flingListener != null) {
                            flingListener.onScroll(0);
                        }
                        // A tap is a release that never passed touchSlop in either direction; it
                        // is reported as position 0 with the adapter's first item.
                        if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP && itemClickListener != null
                                && adapter != null && adapter.getCount() > 0) {
                            itemClickListener.onItemClicked(0, adapter.getItem(0));
                        }
                    }
                    return true;
                }
                default:
                    return false;
            }
        }
    }
}
