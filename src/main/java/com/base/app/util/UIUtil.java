/*
 * Formats times, distances and durations into the Chinese display strings the UI shows, and
 * converts HTML to Spanned text. Every method is static and stateless, and each formatter is built
 * per call.
 */
package com.base.app.util;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.base.app.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UIUtil {


	public static String getDateMD(long time) {
		// A new SimpleDateFormat is built on every call because the class is not thread-safe to
		// share.
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.getDefault());
		Date d1 = new Date(time);
		return sdf.format(d1);
	}

	public static String refreshDate() {
		Date d1 = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm",
				Locale.getDefault());
		return "更新于:" + sdf.format(d1);
	}

	public static String getDateTiemMS(long time) {
		Date d1 = new Date(time);
		// Shows only the minute and second fields of the instant in the default time zone; any
		// hour part is dropped.
		SimpleDateFormat sdf = new SimpleDateFormat("mm分ss秒",
				Locale.getDefault());
		return sdf.format(d1);
	}

	/**
	 * 获取格式化距离
	 */
	public static String getFriendlyDistance(Context context, double distance) {
		// Exactly 1000 falls into the meter branch. For example, 1500 gives "1.5", while 37 gives
		// 30 and 5 gives 10.
		if (distance > 1000) {
			DecimalFormat decimalFormat = new DecimalFormat("##0.0");
			String d = decimalFormat.format(distance / 1000);
			return context.getString(R.string.km, d);
		} else {
			// The cast binds before the division, so this truncates to int and then rounds down to
			// a multiple of 10.
			int d = (int) distance / 10 * 10;
			if (d == 0) d = 10;
			return context.getString(R.string.meter, (d + ""));
		}
	}

	/**
	 * 获取公交到站拟人化时间
	 */
	public static String getFriendlyTime(int time) {
		if (time == 0) {
			return "即将到站";
		}
		if (time < 60) {
			return "约" + time + "分钟";
		}

		// For example, 135 gives "约2小时15分钟" and 120 gives "约2小时".
		int minutes = time % 60;

		if (minutes == 0) {
			return "约" + time / 60 + "小时";
		} else {
			return "约" + time / 60 + "小时" + minutes + "分钟";
		}
	}

	/**
	 * 获取公交到站拟人化时间
	 */
	public static String getBusArriveTime(int time) {

		if (time == 0) {
			return "即将到站";
		}
		// Only times under 10 are given exactly; from 10 up the time falls into the 10, 15, 20 or
		// 30 buckets.
		if (time < 10) {
			return "约" + time + "分钟";
		}
		if (time < 15) {
			return "超过10分钟";
		}
		if (time < 20) {
			return "超过15分钟";
		}

		if (time < 30) {
			return "超过20分钟";
		}

		return "超过30分钟";
	}

	/**
	 * 获取公交到站拟人化时间
	 */
	public static String getBusArriveTimeMap(int time) {

		if (time == 0) {
			return "即将到站";
		}
		if (time < 10) {
			return "约" + time + "分钟后到达";
		}
		if (time < 15) {
			return "超过10分钟后到达";
		}
		if (time < 20) {
			return "超过15分钟后到达";
		}

		if (time < 30) {
			return "超过20分钟后到达";
		}

		return "超过30分钟后到达";
	}

	@SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

	/**
	 * 获取步行拟人化时间
	 */
	public static String getWalkTime(int time) {
		// A zero walk is still shown as about one minute, never as zero.
		if (time == 0) {
			return "约1分钟";
		}

		if (time < 60) {
			return "约" + time + "分钟";
		}

		int minutes = time % 60;

		if (minutes == 0) {
			return "约" + time / 60 + "小时";
		} else {
			return "约" + time / 60 + "小时" + minutes + "分钟";
		}
	}


}
