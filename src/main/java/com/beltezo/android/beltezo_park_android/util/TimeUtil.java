/*
 * Static helpers that turn millisecond timestamps into date strings and back in the default time
 * zone, render durations and parking minutes as text, and throttle rapid taps.
 * getFormatTimeFromTimestamp reuses one shared SimpleDateFormat and replaces its pattern on every
 * call. dateToStamp and stampToDate build a new formatter each time. isFastClick keeps the
 * previous tap time in a static field, so all callers share one throttle.
 */
package com.beltezo.android.beltezo_park_android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 
 * @ClassName: TimeUtil
 * @Description: 时间转换工具类
 * 
 */
public class TimeUtil
{

	private static final int YEAR = 365 * 24 * 60 * 60;// 年
	private static final int MONTH = 30 * 24 * 60 * 60;// 月
	private static final int DAY = 24 * 60 * 60;// 天
	private static final int HOUR = 60 * 60;// 小时
	private static final int MINUTE = 60;// 分钟
	public final static String FORMAT_NORMAL_TIME = "yyyy-MM-dd HH:mm:ss";
	public final static String FORMAT_DATE = "yyyy-MM-dd";
	public final static String FORMAT_TIME = "hh:mm";
	public final static String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
	public final static String FORMAT_MONTH_DAY_TIME = "MM月dd日 hh:mm";
	/**
	 * The gap is in milliseconds and the test is >=, so two taps exactly 1000 ms apart count as
	 * slow.
	 */
	private static final int MIN_DELAY_TIME = 1000; // 两次点击间隔不能少于1000ms
	/**
	 * Starts at 0, so the first isFastClick call sees a huge gap and returns false.
	 */
	private static long lastClickTime;
	private static SimpleDateFormat sdf = new SimpleDateFormat();

	/**
	 * 把《yyyy-MM-dd HH:mm:ss》 时间转换为时间戳
	 * 
	 * @param s
	 *            《yyyy-MM-dd HH:mm:ss》
	 * @return 时间戳
	 * @throws ParseException
	 */
	public static long dateToStamp(String s) throws ParseException {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// Parsing starts at the beginning of the string and uses the default time zone; a string
		// holding only the date part throws ParseException.
		Date date = simpleDateFormat.parse(s);
		return date.getTime();
	}

	/**
	 * 将时间戳转换为 《yyyy-MM-dd HH:mm:ss》 时间
	 * 
	 * @param timestamp
	 *            时间戳
	 * @return 时间
	 */
	public static String stampToDate(String timestamp)
	{

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// The string must be a decimal millisecond count, or NumberFormatException is thrown.
		long lt = new Long(timestamp);
		Date date = new Date(lt);
		return simpleDateFormat.format(date);
	}

	/**
	 * 
	 * @Title: getFormatTimeFromTimestamp
	 * @Description: 根据时间戳格式化时间
	 * @param timestamp
	 *            时间戳(毫秒级)
	 * @param pattern
	 *            时间格式
	 * @return
	 * @return String
	 * @throws
	 */
	public static String getFormatTimeFromTimestamp(long timestamp,
			String pattern)
	{
		// A null, empty or blank pattern picks one automatically. The timestamp's year is taken
		// from the first four characters of its yyyy-MM-dd rendering and compared with the current
		// year.
		if (pattern == null || pattern.trim().equals("")) {
			sdf.applyPattern("yyyy-MM-dd");
			Calendar c = Calendar.getInstance();
			int currentYear = c.get(Calendar.YEAR);
			int year = Integer.valueOf(sdf.format(new Date(timestamp)).substring(0, 4));
			
			System.out.println("currentYear: "+ currentYear);
			System.out.println("year: "+ year);

			// 同年不展示年份
			if (currentYear == year) {
				sdf.applyPattern("MM月dd日 HH:mm");
			} else {
				sdf.applyPattern("yyyy-MM-dd HH:mm");
			}

		} else {
			sdf.applyPattern(pattern);// 如 "yyyy-MM-dd HH:mm:ss"
		}
		Date date = new Date(timestamp);
		return sdf.format(date);
	}

	/**
	 * 
	 * @Title: isFastClick
	 * @Description: 是否是快速点击
	 * @return boolean
	 * @throws
	 */
	public static boolean isFastClick()
	{
		boolean flag = true;
		long currentClickTime = System.currentTimeMillis();
		// Example: taps at 5000 and 5400 ms are 400 ms apart, so the second tap returns true.
		if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
			flag = false;
		}
		// This is updated on fast taps too, so tapping every 600 ms keeps returning true; each gap
		// is measured from the previous tap.
		lastClickTime = currentClickTime;
		return flag;

	}

	/**
	 * 
	 * @Title: formatTime
	 * @Description: 格式化时间
	 * @param timeMillis
	 * @return
	 * @return String
	 * @throws
	 */
	public static String formatTime(long timeMillis)
	{

		long msecond = 1000;
		long minute = msecond * 60;// 分
		long hour = minute * 60;// 小时
		long day = hour * 24;// 天

		// Each unit is what is left after the larger units are removed. Only minutes and seconds
		// reach the result, so 3,725,000 ms yields "02:05".
		long days = timeMillis / day;
		long hours = (timeMillis - days * day) / hour;
		long minutes = (timeMillis - days * day - hours * hour) / minute;
		long second = (timeMillis - days * day - hours * hour - minutes * minute)
				/ msecond;
		long msen = timeMillis - days * day - hours * hour - minutes * minute
				- second * msecond;

		String strDay = days < 10 ? "0" + days : "" + days;
		String strHour = hours < 10 ? "0" + hours : "" + hours;
		String strMinute = minutes < 10 ? "0" + minutes : "" + minutes;
		String strSecond = second < 10 ? "0" + second : "" + second;
		String strMsecond = msen < 10 ? "0" + msen : "" + msen;
		strMsecond = msen < 100 ? "0" + strMsecond : "" + strMsecond;

		return strMinute + ":" + strSecond;
	}

	/**
	 * 
	 * @Title: formatTime2
	 * @Description: 格式化时间 精细化
	 * @param timeMillis
	 *            时间 毫秒级
	 * @return String
	 * @throws
	 */
	public static String formatTime2(Long timeMillis)
	{
		Integer ss = 1000;
		Integer mi = ss * 60;
		Integer hh = mi * 60;
		Integer dd = hh * 24;

		// A null timeMillis throws NullPointerException on unboxing.
		Long day = timeMillis / dd;
		Long hour = (timeMillis - day * dd) / hh;
		Long minute = (timeMillis - day * dd - hour * hh) / mi;
		Long second = (timeMillis - day * dd - hour * hh - minute * mi) / ss;
		Long milliSecond = timeMillis - day * dd - hour * hh - minute * mi
				- second * ss;

		StringBuffer sb = new StringBuffer();
		if (day > 0) {
			sb.append(day + "天");
		}
		if (hour > 0) {
			sb.append(hour + "小时");
		}
		// The minute test is >= 0, so minutes always appear: 5,000 ms gives "0分5秒" and 3,600,000
		// ms gives "1小时0分".
		if (minute >= 0) {
			sb.append(minute + "分");
		}
		if (second > 0) {
			sb.append(second + "秒");
		}
		if (milliSecond > 0) {
			sb.append(milliSecond + "毫秒");
		}
		return sb.toString();
	}

	/**
	 * 
	 * @Title: getStopTime
	 * @Description: 计算赞停时间
	 * @param time
	 *            分钟
	 * @return
	 * @return String
	 * @throws
	 */
	public static String getStopTime(int time)
	{
		String text = "";
		// Positive minutes are time remaining and negative ones are overtime, prefixed with 超时.
		// From 60 minutes up an hour part appears, e.g. 120 gives "2小时" and 125 gives "2小时5分钟".
		if (Math.abs(time) >= 60) {

			if (time > 0) {
				// 整小时整计算 还有不足1小时的
				if (time % 60 == 0) {
					text = time / 60 + "小时";
				} else {
					text = time / 60 + "小时" + time % 60 + "分钟";
				}
			} else {
				// 整小时整计算 还有不足1小时的
				if (time % 60 == 0) {
					// Math.abs keeps both parts positive: -90 gives "超时1小时30分钟", and since -120 %
					// 60 is 0, -120 gives "超时2小时".
					text = "超时" + Math.abs(time) / 60 + "小时";
				} else {
					text = "超时" + Math.abs(time) / 60 + "小时"
							+ Math.abs(time) % 60 + "分钟";
				}

			}

		} else {
			if (time >= 0) {
				// 45 gives "45分钟", 0 gives "0分钟" and -5 gives "超时5分钟".
				text = time + "分钟";
			} else {
				text = "超时" + Math.abs(time) + "分钟";
			}
		}

		return text;
	}
}
