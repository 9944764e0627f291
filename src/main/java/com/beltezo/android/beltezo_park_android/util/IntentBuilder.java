/*
 * Builds and launches an Intent in steps: build creates the intent for a target class, extra adds
 * string extras, and start hands it to the activity.
 */
package com.beltezo.android.beltezo_park_android.util;

import android.app.Activity;
import android.content.Intent;

/**
 * new IntentBuilder(activity).build(Target.class).extra(key, value).start()
 */
public class IntentBuilder {
    private final Activity activity;
    private Intent intent;

    public IntentBuilder(Activity activity) {
        this.activity = activity;
    }

    public IntentBuilder build(Class<?> target) {
        // Each build discards the previous intent along with its extras.
        intent = new Intent(activity, target);
        return this;
    }

    /**
     * build must be called first; until then, intent is null.
     */
    public IntentBuilder extra(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public void start() {
        activity.startActivity(intent);
    }
}
