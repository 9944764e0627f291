/*
 * Listener base whose three event hooks are all empty no-ops, so a subclass overrides only the
 * ones it needs.
 */
package com.beltezo.android.beltezo_park_android.ui.view.indexablerv.database;

public class DataObserver {

    public DataObserver() {
    }

    public void onSetListener(int listenerNum) {}

    public void onChanged() {}

    public void onInited() {}

}
