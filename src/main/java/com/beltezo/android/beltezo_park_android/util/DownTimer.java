/*
 * Wraps CountDownTimer with a settable duration, tick interval (one second by default) and
 * listener. Duration and interval must be set before start, because start reads them once to build
 * the timer. Each start builds a new timer, and cancel stops only the latest one.
 */
package com.beltezo.android.beltezo_park_android.util;

import android.os.CountDownTimer;

/**
 * A countdown whose listener is called on the thread that starts it (the main thread).
 */
public class DownTimer {
    private long totalTime;
    private long intervalTime = 1000;
    private TimeListener listener;
    private CountDownTimer countDown;

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setTimerLiener(TimeListener listener) {
        this.listener = listener;
    }

    public void start() {
        // The listener field is read at every callback, so a listener set or cleared mid-count
        // takes effect at once. Each tick passes the milliseconds still remaining.
        countDown = new CountDownTimer(totalTime, intervalTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onInterval(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    public void cancel() {
        // Does nothing if start was never called.
        if (countDown != null) {
            countDown.cancel();
        }
    }

    public interface TimeListener {
        void onFinish();

        void onInterval(long millisUntilFinished);
    }
}
