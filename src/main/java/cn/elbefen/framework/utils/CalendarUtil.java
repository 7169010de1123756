/*
 * Converts between Date values and Chinese-style year-month and year-month-day strings, and builds
 * a seven-day strip centred on a date for a calendar picker. Each parse helper makes a new
 * SimpleDateFormat on every call, prints the stack trace and returns null on bad input rather than
 * throwing, so callers must check for null. getWeekDaysList moves one Calendar back three days,
 * then steps it forward a day at a time, labelling each day through getWeek.
 */
package cn.elbefen.framework.utils;

import cn.elbefen.framework.calendar.CalendarSelectDay;
import cn.elbefen.framework.calendar.CalendarSelectWeek;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtil {

    public static String getMonthStr(Date date) {
        return new SimpleDateFormat("yyyy年MM月").format(date);
    }

    /**
     * Returns null, not an exception, when the text cannot be parsed with the year-month pattern.
     */
    public static Date str2MonthDate(String dateStr) {
        try {
            return new SimpleDateFormat("yyyy年MM月").parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date str2Date(String dateStr) {
        try {
            return new SimpleDateFormat("yyyy年MM月dd日").parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses the Chinese year-month-day form and re-emits the same day in dashed yyyy-MM-dd form;
     * the result is a String, and it is null if parsing fails.
     */
    public static String str2Date2(String dateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            Date date = sdf.parse(dateStr);

            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取以指定日期为中心的七天数据（前三天至后三天）
     *
     * @param date 中心日期
     */

    public static CalendarSelectWeek getWeekDaysList(Date date) {
        CalendarSelectWeek week = new CalendarSelectWeek();
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月");
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.get(Calendar.DAY_OF_WEEK);
        // Starts three days before the centre, so the seven entries cover day-3 through day+3;
        // Calendar carries month and year boundaries, and monthFormat records each day's own
        // month.
        calendar.add(Calendar.DAY_OF_MONTH, -3);
        // Each entry holds the month label, the one-character weekday from getWeek and the
        // two-digit day of month.
        week.daysList.add(new CalendarSelectDay(monthFormat.format(calendar.getTime()), getWeek(calendar.get(Calendar.DAY_OF_WEEK)), dayFormat.format(calendar.getTime())));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        week.daysList.add(new CalendarSelectDay(monthFormat.format(calendar.getTime()), getWeek(calendar.get(Calendar.DAY_OF_WEEK)), dayFormat.format(calendar.getTime())));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        week.daysList.add(new CalendarSelectDay(monthFormat.format(calendar.getTime()), getWeek(calendar.get(Calendar.DAY_OF_WEEK)), dayFormat.format(calendar.getTime())));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        week.daysList.add(new CalendarSelectDay(monthFormat.format(calendar.getTime()), getWeek(calendar.get(Calendar.DAY_OF_WEEK)), dayFormat.format(calendar.getTime())));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        week.daysList.add(new CalendarSelectDay(monthFormat.format(calendar.getTime()), getWeek(calendar.get(Calendar.DAY_OF_WEEK)), dayFormat.format(calendar.getTime())));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        week.daysList.add(new CalendarSelectDay(monthFormat.format(calendar.getTime()), getWeek(calendar.get(Calendar.DAY_OF_WEEK)), dayFormat.format(calendar.getTime())));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        week.daysList.add(new CalendarSelectDay(monthFormat.format(calendar.getTime()), getWeek(calendar.get(Calendar.DAY_OF_WEEK)), dayFormat.format(calendar.getTime())));
        return week;
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so week-1 indexes the array:
     * 1 gives "日" and 7 gives "六". Any value outside 1..7 throws ArrayIndexOutOfBoundsException.
     */
    public static String getWeek(int week) {
        String weeks[] = {"日", "一", "二", "三", "四", "五", "六"};
        return weeks[week - 1];
    }
}
