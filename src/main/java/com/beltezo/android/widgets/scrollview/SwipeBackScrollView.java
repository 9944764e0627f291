/*
 * ScrollView that reports a left-to-right horizontal swipe to an OnSwipeBackListener while still
 * scrolling vertically as usual. onInterceptTouchEvent records the raw down position, and
 * onTouchEvent records the latest move position and feeds each event to a VelocityTracker. On
 * ACTION_UP the travel and speed decide between a click, a swipe-back and normal scroll handling.
 * The tracker is obtained lazily and is recycled when a gesture ends or on any other action.
 */
package com.beltezo.android.widgets.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.ScrollView;

/**
 * Description:支持返回操作的手势
 */
public class SwipeBackScrollView extends ScrollView {

    private float xDown;
    private float xMove;
    private float yDown;
    private float yMove;
    private VelocityTracker mVelocityTracker;

    private static final int XDISTANCE_MIN = 150; // 手指滑动距离大于150可以认为手势有效
    private static final int XSPEED_MIN = 200;

    public SwipeBackScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public SwipeBackScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeBackScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        System.out.println("onInterceptTouchEvent ====");
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                System.out.println("onInterceptTouchEvent ACTION_DOWN");
                // Raw screen coordinates, matching those taken on ACTION_MOVE in onTouchEvent.
                xDown = ev.getRawX();
                yDown = ev.getRawY();
                // A tap with no MOVE then measures no distance, not one to the last gesture's move.
                xMove = xDown;
                yMove = yDown;

            case MotionEvent.ACTION_MOVE:
                System.out.println("onInterceptTouchEvent ACTION_MOVE");
                break;

            case MotionEvent.ACTION_UP:
                System.out.println("onInterceptTouchEvent ACTION_UP");
                break;

            default:
                break;
        }
        // Interception itself is left to ScrollView; this method only records positions.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs before the switch, so the tracker is non-null and already holds this event when
        // getScrollVelocity reads it on ACTION_UP.
        createVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                System.out.println("onTouchEvent ACTION_DOWN");
                break;

            case MotionEvent.ACTION_MOVE:
                xMove = event.getRawX();
                yMove = event.getRawY();
                System.out.println("onTouchEvent ACTION_MOVE");
                break;

            case MotionEvent.ACTION_UP:
                System.out.println("onTouchEvent ACTION_UP");
                // 滑动的距离
                int distanceX = (int) (xMove - xDown);
                int distanceY = (int) (yMove - yDown);
                System.out.println("distanceX-==" + distanceX + ";distanceY===" + distanceY);
                // 如果移动的距离都是0，则代表是点击事件
                if (Math.abs(distanceX) == 0 && Math.abs(distanceY) == 0) {
                    performClick();
                    recycleVelocityTracker();
                    return false;
                } else {
                    // 横向滑动
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        int xSpeed = getScrollVelocity();
                        recycleVelocityTracker();

                        // 距离大于XDISTANCE_MIN且滑动速度大于XSPEED_MIN才回推
                        if (distanceX > XDISTANCE_MIN && xSpeed > XSPEED_MIN) {
                            if (listener != null) {
                                listener.onSwipeBack();
                            }
                        }
                        return true;
                    } else {
                        recycleVelocityTracker();
                    }
                }
                break;
            default:
                // Other actions, such as ACTION_CANCEL, drop the tracker so the next gesture
                // starts with a fresh one.
                recycleVelocityTracker();
                break;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 创建VelocityTracker对象，并将触摸content界面的滑动事件加入到VelocityTracker当中。
     *
     * @param event
     */
    private void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * 回收VelocityTracker对象。
     */
    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
        }
        mVelocityTracker = null;
    }

    /**
     * 获取手指在content界面滑动的速度。
     *
     * @return 滑动速度，以每秒钟移动了多少像素值为单位。
     */
    private int getScrollVelocity() {
        mVelocityTracker.computeCurrentVelocity(1000);
        // The absolute value discards direction, which the sign of distanceX already covers.
        int velocity = (int) mVelocityTracker.getXVelocity();
        return Math.abs(velocity);
    }

    /**
     * When this is null, qualifying horizontal swipes are still consumed, but nothing is notified.
     */
    OnSwipeBackListener listener;

    public void setSwipeBackListener(OnSwipeBackListener listener) {
        this.listener = listener;
    }

    public interface OnSwipeBackListener {
        public void onSwipeBack();
    }

}
