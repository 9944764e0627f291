/*
 * Application subclass that, in onCreate, stores the application context and the screen size and
 * density in public static fields. Code reading these statics before onCreate runs gets null or 0.
 * It also gives a static Handler that passes each message's what code to the HandlerCallBack
 * carried in msg.obj.
 */
package com.base.app.application;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.amap.api.location.AMapLocation;
import com.base.app.listener.HandlerCallBack;

public class Session extends Application {
	public static Context mContext;
	public static AMapLocation currentLocation;
	public static String currentCityCode;
	public static int screenWidth;
	public static int screenHeight;
	public static int from;
	public static String userId;

	public static float density;

	public static int densityDpi;

	/**
	 * Every message posted here must carry a HandlerCallBack in obj, or the cast throws; the
	 * callback receives only msg.what.
	 */
	public static Handler appHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			((HandlerCallBack) msg.obj).onHanleMessage(msg.what);
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// The application context lives as long as the process, so holding it statically keeps no
		// Activity alive.
		Session.mContext = this.getApplicationContext();
		initHW();
	}

	/**
	 * Values come from the default display's metrics at startup and are not refreshed by this code
	 * afterwards.
	 */
	private void initHW() {
		WindowManager windowManager = (WindowManager) this
				.getSystemService(this.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;
		Session.density = outMetrics.density;

		Session.densityDpi = outMetrics.densityDpi;
	}
}
