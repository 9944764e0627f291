/*
 * Subclass that moves two CacheImageView methods onto other threads. The URL work goes to
 * BackgroundExecutor, and the UI step is queued on a main-looper handler, each then running the
 * superclass body. Instances come from the three constructors or the matching static build
 * factories, each returning a new CacheImageView_ typed as CacheImageView.
 */
package com.base.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Generated AndroidAnnotations subclass of CacheImageView: setImageUrlBack runs as a
 * BackgroundExecutor task and setImageUrlUi is posted to the main thread.
 */
public final class CacheImageView_
    extends CacheImageView
{

    /**
     * Bound to the main looper when the field is set, so posted work runs on the UI thread
     * whichever thread calls setImageUrlUi.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public CacheImageView_(Context context) {
        super(context);
        init_();
    }

    public CacheImageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CacheImageView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static CacheImageView build(Context context) {
        return new CacheImageView_(context);
    }

    public static CacheImageView build(Context context, AttributeSet attrs) {
        return new CacheImageView_(context, attrs);
    }

    public static CacheImageView build(Context context, AttributeSet attrs, int defStyleAttr) {
        return new CacheImageView_(context, attrs, defStyleAttr);
    }

    /**
     * Called by every constructor; it has nothing to set up.
     */
    private void init_() {
    }

    @Override
    void setImageUrlUi(final String url, final Bitmap bitmap) {
        // Returns at once; the superclass body runs later on the main thread with the same url and
        // bitmap.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                CacheImageView_.super.setImageUrlUi(url, bitmap);
            }
        });
    }

    @Override
    public void setImageUrlBack(final String url) {
        // The task is built with a zero delay, so it is queued to run at once on the executor's
        // threads and this call returns immediately.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CacheImageView_.super.setImageUrlBack(url);
                } catch (Throwable e) {
                    // A Throwable thrown by the superclass body goes to the default
                    // uncaught-exception handler, so a failure on the pool thread is reported like
                    // any uncaught one.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
