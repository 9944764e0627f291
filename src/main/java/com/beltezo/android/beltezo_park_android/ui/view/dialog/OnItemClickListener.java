/*
 * Callback contract receiving an untyped item and its list position on click.
 */
package com.beltezo.android.beltezo_park_android.ui.view.dialog;

public interface OnItemClickListener {
	void onItemClick(Object object, int position);
}
