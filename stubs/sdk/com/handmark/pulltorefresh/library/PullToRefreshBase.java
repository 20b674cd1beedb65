// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library.PullToRefreshBase): not the real library.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical LinearLayout: indicator, refreshable view, indicator. A downward drag while the view is at its top pulls
 * from the start, an upward drag at its bottom pulls from the end (as the Mode allows); released far enough, it
 * refreshes and calls the listener until e() is called.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Refresh listener: a() pulled from the start (pull-down), b() pulled from the end (pull-up). */
    public interface f<V extends View> {
        void a(PullToRefreshBase<V> refreshView);

        void b(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private f<T> listener;
    private boolean refreshing;
    /** The side being pulled: 1 start, -1 end, 0 none. */
    private int pulling;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (56 * getResources().getDisplayMetrics().density);
        headerView = indicator(context);
        footerView = indicator(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView indicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        return view;
    }

    /** Makes the wrapped view; called once from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view shows its first item at the top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the wrapped view shows its last item at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public final void setOnRefreshListener(f<T> listener) {
        this.listener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Refresh complete: hides the indicator and lets the next pull start. */
    public final void e() {
        refreshing = false;
        pulling = 0;
        showIndicator(headerView, 0, null);
        showIndicator(footerView, 0, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            detectPull(event);
        }
        return pulling != 0;
    }

    /** Also gets the whole gesture when the wrapped view did not take it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0) {
                    detectPull(event);
                }
                if (pulling != 0) {
                    int distance = distance(event);
                    String hint = distance >= threshold ? "松开刷新" : pulling > 0 ? "下拉刷新" : "上拉加载更多";
                    showIndicator(pulling > 0 ? headerView : footerView, distance, hint);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling != 0 && distance(event) >= threshold) {
                    startRefresh(pulling > 0 ? headerView : footerView);
                } else {
                    e();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                e();
                return true;
            default:
                return true;
        }
    }

    private void detectPull(MotionEvent event) {
        float dy = event.getY() - downY;
        if (dy > touchSlop && mode.allowsStart() && isReadyForPullStart()) {
            pulling = 1;
        } else if (dy < -touchSlop && mode.allowsEnd() && isReadyForPullEnd()) {
            pulling = -1;
        }
    }

    /** How far the indicator is pulled open: half the drag along the pulled direction. */
    private int distance(MotionEvent event) {
        return (int) Math.max(0, (event.getY() - downY) * pulling / 2);
    }

    private void startRefresh(TextView indicator) {
        refreshing = true;
        showIndicator(indicator, threshold, "正在加载...");
        if (listener != null) {
            if (pulling > 0) {
                listener.a(this);
            } else {
                listener.b(this);
            }
        }
    }

    private void showIndicator(TextView indicator, int height, String text) {
        indicator.setText(text);
        indicator.getLayoutParams().height = height;
        indicator.requestLayout();
    }
}
