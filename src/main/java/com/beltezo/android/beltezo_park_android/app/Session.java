/*
 * Application that extends the base library's one and sets up app-wide statics in onCreate: a
 * fresh default city, a cached thread pool, a main-thread handler and the LitePal database. It
 * also tracks live activities through lifecycle callbacks, adding on create and removing on
 * destroy. exitApp walks that list to finish them. These statics are null until onCreate has run.
 */
package com.beltezo.android.beltezo_park_android.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.beltezo.android.beltezo_park_android.model.SupportCity;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's Application. mContext and currentLocation are the base library's statics, so both
 * libraries read the same values.
 */
public class Session extends com.base.app.application.Session {
    /**
     * Replaced by a new, empty SupportCity in each onCreate. ParkNavigationActivity falls back to
     * its coordinates when no location is known.
     */
    public static SupportCity currentCity;
    public static ExecutorService executorService;
    public static Handler mHandler;

    /**
     * ArrayList is unsynchronized; the lifecycle callbacks add and remove entries on the main
     * thread.
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        currentCity = new SupportCity();
        executorService = Executors.newCachedThreadPool();
        // Bound to the main looper, so Runnables posted from executorService tasks run on the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper());
        activities.clear();
        // LitePal must be initialised before any DataSupport call, such as the UserInfo lookups
        // the activities make.
        LitePal.initialize(this);
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing on destroy stops the list from holding closed activities, so exitApp
                // does not finish them again.
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Finishes every open activity.
     */
    public static void exitApp() {
        // A removal from the live list during the loop would throw
        // ConcurrentModificationException, so the loop walks a copy.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
