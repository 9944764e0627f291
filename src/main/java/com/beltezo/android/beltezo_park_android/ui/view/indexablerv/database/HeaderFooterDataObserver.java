/*
 * Generic listener base for header or footer add, remove and change events, where every hook is an
 * empty no-op.
 */
package com.beltezo.android.beltezo_park_android.ui.view.indexablerv.database;

public class HeaderFooterDataObserver<T> {

    public HeaderFooterDataObserver() {}

    public void onAdd(boolean isHeader, T headerFooterData, T allEntity) {}

    public void onRemove(boolean isHeader, T headerFooterData) {}

    public void onChanged() {}
}
