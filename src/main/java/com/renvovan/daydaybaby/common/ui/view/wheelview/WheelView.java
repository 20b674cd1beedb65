/*
 * Draws a vertical wheel of adapter items and turns it by touch. scrollingOffset holds how far the
 * wheel sits from currentItem's rest position, and doScroll moves currentItem one step each time
 * that offset passes a whole item height. Drags feed doScroll directly from the GestureDetector.
 * Flings and the final settle run a Scroller, whose positions scrollRunnable feeds to doScroll
 * once per animation frame. When a fling ends, justify settles on the nearest item. Scroll
 * listeners hear one start and one finish around the whole movement, and changing listeners hear
 * every change of currentItem.
 */
package com.renvovan.daydaybaby.common.ui.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel of text items. The item in the middle is the current one; drag or fling to turn
 * the wheel, which always comes to rest on an item. A cyclic wheel wraps round at its ends.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 300;

    /** Text size in pixels (set by callers before the first layout). */
    public int textSize;

    private WheelAdapter adapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic;
    private boolean showCenterRect = true;
    private int selectedTextColor = 0xFF333333;
    private int otherTextColor = 0xFFAAAAAA;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Pixels the wheel is turned away from the rest position of currentItem (down = positive). */
    private int scrollingOffset;
    /**
     * True from the first scroll step until the wheel has settled, so the start and finish
     * callbacks each fire once per movement.
     */
    private boolean isScrollingPerformed;
    /**
     * Scroller position already applied, so each frame passes only the change since the previous
     * frame to doScroll.
     */
    private int lastScrollY;
    /**
     * Marks the running Scroller animation as the settle from justify rather than a fling, which
     * decides what scrollRunnable does when it ends.
     */
    private boolean justifying;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Defaults to 18sp in pixels; callers may overwrite textSize before layout.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        // At least 1 px wide, so the lines stay visible at low density.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new WheelGestureListener());
        // With long press enabled, GestureDetector stops reporting scrolls after a long press, so
        // a slow hold-then-drag would not turn the wheel.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        // Keeps currentItem inside the new adapter's range: the last item when it is too large, or
        // 0 for an empty adapter.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        this.visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void setIsShowCenterRect(boolean show) {
        this.showCenterRect = show;
        invalidate();
    }

    public void setTextColor(int selectedColor, int otherColor) {
        this.selectedTextColor = selectedColor;
        this.otherTextColor = otherColor;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // A cyclic wheel wraps the index; with 12 items, -1 becomes 11 and 13 becomes 1. A
            // non-cyclic wheel ignores out-of-range indexes.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // The offset is cleared so the new item sits exactly in the middle; doScroll saves and
            // restores it around this call.
            scrollingOffset = 0;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        // Row height is twice the text size and never below 1, so the divisions in doScroll cannot
        // divide by zero.
        return Math.max(1, textSize * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSize);
        int maxLength = adapter == null ? -1 : adapter.getMaximumLength();
        // Wide enough for at least four characters, measured in widths of "0" plus 50%; an unknown
        // maximum length of -1 also gets four.
        int desiredWidth = getPaddingLeft() + getPaddingRight()
                + (int) (Math.max(maxLength, 4) * textPaint.measureText("0") * 1.5f);
        int desiredHeight = getPaddingTop() + getPaddingBottom() + getItemHeight() * visibleItems;
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        textPaint.setTextSize(textSize);
        // Moves the baseline down by half the sum of ascent and descent, so glyphs are centered
        // vertically on each row's y.
        float baselineShift = -(textPaint.descent() + textPaint.ascent()) / 2;
        if (count > 0) {
            // One row beyond the visible ones is drawn at each side, e.g. 5 visible items draw
            // offsets -3 to 3. Rows sliding in during a scroll then appear before they reach the
            // edge.
            int half = visibleItems / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (cyclic) {
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                String text = adapter.getItem(index);
                if (text == null) {
                    continue;
                }
                float y = centerY + i * itemHeight + scrollingOffset;
                // The middle row takes the selected color only while the wheel is less than half
                // an item away from rest.
                textPaint.setColor(i == 0 && Math.abs(scrollingOffset) < itemHeight / 2 ? selectedTextColor : otherTextColor);
                canvas.drawText(text, centerX, y + baselineShift, textPaint);
            }
        }
        if (showCenterRect) {
            float top = centerY - itemHeight / 2f;
            float bottom = centerY + itemHeight / 2f;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // A release that the detector did not consume as a fling would leave the wheel between
        // items, so it is settled here. A fling settles when its Scroller runs out.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    /**
     * Turns the wheel by delta pixels, moving the current item when a whole item has passed.
     */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int itemHeight = getItemHeight();
        // Whole items passed. Example: with itemHeight 72, currentItem 5 and offset 80, count is 1
        // and pos is 4. Integer division truncates toward zero, so -80/72 gives -1 and moves the
        // current item forward.
        int count = scrollingOffset / itemHeight;
        int pos = currentItem - count;
        int itemsCount = getItemsCount();
        if (cyclic && itemsCount > 0) {
            pos = ((pos % itemsCount) + itemsCount) % itemsCount;
        } else if (isScrollingPerformed) {
            if (pos < 0) {
                count = currentItem;
                pos = 0;
            } else if (pos >= itemsCount) {
                count = currentItem - itemsCount + 1;
                pos = itemsCount - 1;
            }
        } else {
            pos = Math.max(0, Math.min(pos, itemsCount - 1));
        }
        // setCurrentItem zeroes scrollingOffset, so the offset is saved first and then reduced by
        // the items passed. That gives 80 - 72 = 8 in the first example, and 200 - 72 = 128,
        // limited below to 72, in the second.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        }
        scrollingOffset = offset - count * itemHeight;
        if (!cyclic) {
            // At the ends the wheel may be pulled at most one item beyond the last one.
            if (currentItem == 0 && scrollingOffset > itemHeight) {
                scrollingOffset = itemHeight;
            } else if (currentItem == itemsCount - 1 && scrollingOffset < -itemHeight) {
                scrollingOffset = -itemHeight;
            }
        }
        invalidate();
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * Brings the wheel to rest on the nearest item.
     */
    private void justify() {
        int itemHeight = getItemHeight();
        int offset = scrollingOffset;
        int needScroll;
        // Past half an item the wheel goes on to the next item; otherwise it returns. With height
        // 72, offset 50 needs +22 to reach 72 (one item back), -50 needs -22, and 20 needs -20.
        if (Math.abs(offset) > itemHeight / 2) {
            needScroll = offset < 0 ? -(offset + itemHeight) : itemHeight - offset;
        } else {
            needScroll = -offset;
        }
        // At a non-cyclic end, a pull outward always returns to the end item instead of moving
        // further.
        if (!cyclic) {
            if (currentItem == 0 && offset > 0) {
                needScroll = -offset;
            } else if (currentItem == getItemsCount() - 1 && offset < 0) {
                needScroll = -offset;
            }
        }
        if (needScroll != 0) {
            startScrolling();
            justifying = true;
            lastScrollY = 0;
            // Any running animation is stopped, and the settle starts from position 0 to match
            // lastScrollY.
            scroller.forceFinished(true);
            scroller.startScroll(0, 0, 0, needScroll, SCROLL_DURATION);
            postOnAnimation(scrollRunnable);
        } else {
            justifying = false;
            finishScrolling();
        }
    }

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            if (more && !scroller.isFinished()) {
                postOnAnimation(this);
            } else if (justifying) {
                justifying = false;
                scrollingOffset = 0;
                finishScrolling();
            } else {
                // A fling that has finished is followed by a settle to the nearest item.
                justify();
            }
        }
    };

    private class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Touching a moving wheel stops it where it is, and the next drag or release carries
            // on from that offset. isScrollingPerformed stays true, so no second start callback
            // fires.
            if (isScrollingPerformed) {
                scroller.forceFinished(true);
                removeCallbacks(scrollRunnable);
                justifying = false;
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            int itemHeight = getItemHeight();
            int count = getItemsCount();
            // Fling limits in pixels of offset, where a positive offset moves toward item 0. A
            // non-cyclic wheel can go at most currentItem items one way and the remaining items
            // the other way; a cyclic wheel is bounded only by the largest int. Example: 12 items,
            // current item 3 and height 72 give maxY 216 and minY -576.
            int maxY = cyclic ? 0x7FFFFFFF : currentItem * itemHeight;
            int minY = cyclic ? -maxY : -(count - 1 - currentItem) * itemHeight;
            lastScrollY = 0;
            justifying = false;
            startScrolling();
            // The Scroller starts at 0, so its current Y is the total offset added, which
            // scrollRunnable turns into per-frame deltas.
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, minY, maxY);
            postOnAnimation(scrollRunnable);
            return true;
        }
    }
}
