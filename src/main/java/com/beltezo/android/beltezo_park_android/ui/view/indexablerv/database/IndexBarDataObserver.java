/*
 * Listener base with a single empty change hook for subclasses to override.
 */
package com.beltezo.android.beltezo_park_android.ui.view.indexablerv.database;

public class IndexBarDataObserver {

    public IndexBarDataObserver() {}

    public void onChanged() {}
}
