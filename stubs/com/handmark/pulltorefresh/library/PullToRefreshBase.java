// Stand-in for the handmark PullToRefresh library (com.handmark.pulltorefresh.library.PullToRefreshBase):
// a FrameLayout around one scrollable view. A drag of more than 48dp down while the view is at its
// top, or up while it is at its bottom, starts a refresh from that end and calls the listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView indicator;
    private final int threshold;
    private OnRefreshListener<T> listener;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private float downY;
    private boolean atStart;
    private boolean atEnd;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        indicator.setBackgroundColor(0xFFEEEEEE);
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        threshold = (int) (48 * getResources().getDisplayMetrics().density);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    /** The end of the latest pull; it stays until the next pull starts. */
    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        indicator.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            atStart = !refreshableView.isShown() || !refreshableView.canScrollVertically(-1);
            atEnd = !refreshableView.isShown() || !refreshableView.canScrollVertically(1);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && listener != null) {
            float dy = ev.getY() - downY;
            if (dy > threshold && atStart) {
                startRefresh(Mode.PULL_FROM_START);
            } else if (-dy > threshold && atEnd) {
                startRefresh(Mode.PULL_FROM_END);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps receiving the gesture when no child takes it (an empty list hidden behind its empty view).
        return true;
    }

    private void startRefresh(Mode mode) {
        refreshing = true;
        currentMode = mode;
        boolean start = mode == Mode.PULL_FROM_START;
        indicator.setText(start ? "正在刷新…" : "正在加载…");
        ((LayoutParams) indicator.getLayoutParams()).gravity = start ? Gravity.TOP : Gravity.BOTTOM;
        indicator.setVisibility(VISIBLE);
        indicator.bringToFront();
        listener.onRefresh(this);
    }
}
