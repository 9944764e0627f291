/*
 * Both constructors inflate the layout, and the snippet's maximum width is worked out from the
 * current screen width each time it is set.
 */
package com.brinevik.android.amap;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义InfoWindow布局. 地图提示窗口
 */
public class MapInfoWindowView extends LinearLayout {
	private TextView title;  // 标题
	private TextView sinppet;
	private Context mContext;

	public MapInfoWindowView(Context context) {
		super(context);
		// Kept so getScreenWidth can look up the window service.
		mContext = context;
		init();
	}

	public MapInfoWindowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}
	
	private void init() {
		setPadding(0, 0, 0, 0);
		setBackgroundColor(Color.TRANSPARENT);
		LayoutInflater.from(getContext()).inflate(R.layout.layout_info_window, this, true);
		title = (TextView) findViewById(R.id.map_info_title);
		sinppet = (TextView) findViewById(R.id.map_info_sinppet);
	}
	
	public void setTitle(String text) {
		// Null or empty text sets the title to GONE so it takes no space; otherwise the text is
		// shown.
		if(TextUtils.isEmpty(text)) {
			title.setVisibility(View.GONE);
			return;
		}
		title.setText(text);
		title.setVisibility(View.VISIBLE);
	}
	
	public void setSinppet(String text) {
		if(TextUtils.isEmpty(text)) {
			sinppet.setVisibility(View.GONE);
			return;
		}
		sinppet.setVisibility(View.VISIBLE);
		// Example: on a 1080-pixel-wide screen the snippet is capped at 880 pixels and wraps
		// beyond that.
		sinppet.setMaxWidth(getScreenWidth() - 200); // 左右各预留100的距离
		sinppet.setText(text);
	}
	
	/** 获取屏幕宽度 */
	private int getScreenWidth() {
		WindowManager manager=(WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display=manager.getDefaultDisplay();
		// The width in pixels of the default display, read fresh on each call.
		return display.getWidth();
	}
}
