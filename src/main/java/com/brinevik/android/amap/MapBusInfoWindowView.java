/*
 * A transparent LinearLayout for a map info window that inflates a title and snippet layout into
 * itself. Each setter shows its text view only when it gets non-empty text.
 */
package com.brinevik.android.amap;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MapBusInfoWindowView extends LinearLayout {
	private TextView title;
	private TextView sinppet;
	
	public MapBusInfoWindowView(Context context) {
		super(context);
		init();
	}

	public MapBusInfoWindowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * Both constructors call this before any setter runs, because the setters use the two text
	 * views found here.
	 */
	private void init() {
		setBackgroundColor(Color.TRANSPARENT);
		LayoutInflater.from(getContext()).inflate(R.layout.layout_bus_info_window, this, true);
		title = (TextView) findViewById(R.id.map_bus_info_title);
		sinppet = (TextView) findViewById(R.id.map_bus_info_snippet);
	}
	
	public void setTitle(CharSequence text) {
		// Null or empty text hides the title entirely (GONE), so it takes up no space in the
		// window.
		if(TextUtils.isEmpty(text)) {
			title.setVisibility(View.GONE);
			return;
		}
		title.setText(text);
		title.setVisibility(View.VISIBLE);
	}
	
	public void setSinppet(CharSequence text) {
		if(TextUtils.isEmpty(text)) {
			sinppet.setVisibility(View.GONE);
			return;
		}
		sinppet.setVisibility(View.VISIBLE);
		sinppet.setText(text);
	}
}
