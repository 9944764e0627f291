/*
 * Process-wide registry of open activities, kept in two separate lists, so that a whole group can
 * be finished with one call. Activities register themselves with add or addChargeActivity and
 * unregister with the matching remove method.
 */
package com.base.app.util;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityFinish {
    private static ActivityFinish Instance;
    private ArrayList<Activity> activitys = new ArrayList<>();
    private ArrayList<Activity> chargeActivitys = new ArrayList<>();

    public static ActivityFinish getInstance() {
        if (Instance == null)
            Instance = new ActivityFinish();
        return Instance;
    }

    private ActivityFinish() {}

    /**
     * 关闭所有activity
     */
    public void clean() {
        // Calls finish on each registered activity but leaves the list unchanged. Entries stay
        // referenced until remove is called for them.
        for (Activity ac : activitys) {
            ac.finish();
        }
    }

    public void add(Activity ac) {
        activitys.add(ac);
    }

    public void remove(Activity ac) {
        activitys.remove(ac);
    }

    /**
     * 关闭所有charge activity
     */
    public void cleanChargeActivity() {
        // Same as clean, but only for the second list. The two groups are independent, so
        // finishing one does not affect the other.
        for (Activity ac : chargeActivitys) {
            ac.finish();
        }
    }

    public void addChargeActivity(Activity ac) {
        chargeActivitys.add(ac);
    }

    public void removeChargeActivity(Activity ac) {
        chargeActivitys.remove(ac);
    }

}
