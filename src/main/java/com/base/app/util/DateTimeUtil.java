/*
 * Formats time values as strings: a seconds count as minutes and seconds with Chinese unit
 * characters, today's date in RFC 3339 date form, a millisecond timestamp through a
 * SimpleDateFormat pattern, or a timestamp as Chinese-labelled fields picked by letters in a
 * format string.
 */
package com.base.app.util;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeUtil {
    /**
     * Integer division and remainder split the count, so 125 gives 2分5秒; neither part is
     * zero-padded.
     */
    public static String formatSeconds2MinuteSecond(int seconds) {
        int min = seconds / 60;
        int sec = seconds % 60;
        return min + "分" + sec+ "秒";
    }
    /**
     * 获取当前的日期
     */
    public static String getTodayDate() {
        Time t = new Time();
        t.setToNow();
        // Passing true asks Time for the date alone, as YYYY-MM-DD, in the current time zone.
        return t.format3339(true);
    }

    /**
     * 获取时间戳（毫秒）的日期格式，例如yyyy-MM-dd HH:mm
     */
    public static String formatDatetime(long millis, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(millis);
    }

    public static String getTodayDateCN(long timestamp, String format) {
        StringBuilder builder = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
       // Letters only switch fields on, so output order is fixed at year, month, day, hour,
       // minute, second; matching is case-sensitive, M for month and m for minute.
       if (format.contains("y")) {
           builder.append(calendar.get(Calendar.YEAR));
           builder.append("年");
       }
        if (format.contains("M")) {
            // Calendar months start at 0, hence the +1.
            builder.append(calendar.get(Calendar.MONTH) + 1);
            builder.append("月");
        }
        if(format.contains("d")) {
            builder.append(calendar.get(Calendar.DAY_OF_MONTH));
            builder.append("日");
        }
        if(format.contains("h")) {
            builder.append(calendar.get(Calendar.HOUR_OF_DAY));
            builder.append("时");
        }
       if(format.contains("m")) {
           builder.append(calendar.get(Calendar.MINUTE));
           builder.append("分");
       }
        if(format.contains("s")) {
            builder.append(calendar.get(Calendar.SECOND));
            builder.append("秒");
        }
        return  builder.toString();
    }
}
