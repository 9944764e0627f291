/*
 * Callback contract receiving an untyped object when a dismissal is reported.
 */
package com.beltezo.android.beltezo_park_android.ui.view.dialog;

public interface OnDismissListener {
	void onDismiss(Object object);
}
