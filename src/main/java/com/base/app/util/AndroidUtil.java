/*
 * Static helpers that read the device ID, the brand and model, and the installed package's version
 * name, and report whether the GPS or network location provider is on. Each call asks the system
 * afresh and nothing is cached.
 */
package com.base.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Device and app facts sent with every request, and the location switches.
 */
public class AndroidUtil {

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package manager cannot find this app's own package, an empty string is
			// returned, so callers never see the checked exception.
			return "";
		}
	}

	public static String getAppVersion(Context context) {
		// Plain alias of getVersionName.
		return getVersionName(context);
	}

	public static String getDeviceBrand(Context context) {
		return Build.BRAND;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static boolean isGpsOpen(Context context) {
		return isProviderEnabled(context, LocationManager.GPS_PROVIDER);
	}

	public static boolean isNetGpsOpen(Context context) {
		return isProviderEnabled(context, LocationManager.NETWORK_PROVIDER);
	}

	private static boolean isProviderEnabled(Context context, String provider) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// A null LocationManager counts as disabled instead of causing a null pointer failure.
		return manager != null && manager.isProviderEnabled(provider);
	}
}
