// Stand-in for the UGCKit module (com.tencent.qcloud.ugckit.utils.DateTimeUtil): time texts.
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Parses the server's "yyyy-MM-dd HH:mm:ss" times, says how long ago a time was, and formats
 * durations.
 */
public class DateTimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** Milliseconds; 0 when the time is missing or not "yyyy-MM-dd HH:mm[:ss]". */
    public static long dateToStamp(String time) {
        if (time == null) {
            return 0;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
                if (date != null) {
                    return date.getTime();
                }
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    /** 刚刚, N分钟前, N小时前, 昨天, else the date (yyyy-MM-dd); "" for a missing time. */
    public static String getPraiseTime(Context context, String time) {
        long stamp = dateToStamp(time);
        if (stamp == 0) {
            return time == null ? "" : time;
        }
        long ago = System.currentTimeMillis() - stamp;
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        } else if (ago < 2 * DAY) {
            return "昨天";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(stamp));
    }

    /** A length in milliseconds as HH:mm:ss (mm:ss under an hour). */
    public static String getVideoTimeLength(Context context, long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }
}
