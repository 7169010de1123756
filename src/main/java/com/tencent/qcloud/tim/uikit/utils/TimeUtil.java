/*
 * Static helpers that convert between date strings, epoch milliseconds and display text, mostly by
 * building a fresh SimpleDateFormat on each call in the device's default locale and time zone.
 * Parse failures generally fall back to the input string, an empty string, zero or the current
 * time instead of throwing to the caller. The day checks sameDay, isYestoday and isTomorrow
 * compare calendar year and day of year, and getVideoModifiedTimeHome calls them in that order to
 * label a moment. The duration formatters take milliseconds (getTimeFromInt) or seconds
 * (formatTime4Video, formatTimeHomeIhc).
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds no state; every method is static and builds its own formatter, so no formatter instance is
 * shared between calls.
 */
public class TimeUtil {

    /**
     * 日期字符串装换
     *
     * @param dateStr 数据格式：yyyy-MM-dd HH:mm:ss
     */
    public static String dateFormat(String dateStr) {
        //String转Date
        SimpleDateFormat inputFormat = null;
        SimpleDateFormat outputFormat = null;
        Date strDate = null;
        String time = "";
        try {
            inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // parse reads from the start of the string and ignores trailing text; a string lacking
            // the seconds field throws ParseException and lands in the catch.
            strDate = inputFormat.parse(dateStr);
            outputFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Only the date part is kept, so the time of day is discarded.
            time = outputFormat.format(strDate);
            return time;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the input is handed back unchanged, and a null input (which parse rejects
            // with an exception) becomes an empty string, so callers never receive null.
            if (dateStr == null) {
                time = "";
            } else {
                time = dateStr;
            }
            return time;
        }
    }

    public static String dateFormat2(String dateStr) {

        SimpleDateFormat inputFormat = null;
        SimpleDateFormat outputFormat = null;
        Date strDate = null;
        String time = "";
        try {

            // Same as dateFormat but the input carries no seconds; an input that has seconds still
            // parses because the trailing ':ss' is ignored.
            inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            strDate = inputFormat.parse(dateStr);
            outputFormat = new SimpleDateFormat("yyyy-MM-dd");
            time = outputFormat.format(strDate);
            return time;
        } catch (Exception e) {
            e.printStackTrace();
            if (dateStr == null) {
                time = "";
            } else {
                time = dateStr;
            }
            return time;
        }

    }


    public static String dateFormat1(String dateStr) {
        //String转Date
        SimpleDateFormat inputFormat = null;
        SimpleDateFormat outputFormat = null;
        Date strDate = null;
        String time = "";
        try {
            inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            strDate = inputFormat.parse(dateStr);
            // Keeps only the 24-hour hour and minute of the parsed value, dropping the date and
            // the seconds.
            outputFormat = new SimpleDateFormat("HH:mm");
            time = outputFormat.format(strDate);
            return time;
        } catch (Exception e) {
            e.printStackTrace();
            if (dateStr == null) {
                time = "";
            } else {
                time = dateStr;
            }
            return time;
        }
    }


    /**
     * 日期字符串装换
     *
     * @param time     时间字符串,格式为yyyy-MM-dd HH:mm:ss
     * @param day      往后推的天数
     */
    public static String getNextTime(String time,int day) {
        //String转Date
        SimpleDateFormat sdf = null;
        Date date = null;
        long nextTime = 0;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //一天
         long oneDay = 1 * 24 * 60 * 60 * 1000;

        // The result is long because oneDay is long, so large day counts do not overflow int. For
        // example day = 3 gives 259,200,000 ms.
        long days = day*oneDay;
            // If time is null or malformed, the catch falls back to exactly one day after now,
            // whatever day was passed.
            try {
                date =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
                Log.d("当前的接诊时间为1",days+"====");

                 // A negative day moves the result backward by that many days.
                 nextTime=  date.getTime()+days;

            } catch (Exception e) {
                e.printStackTrace();
                nextTime =  new Date().getTime()+oneDay;
            }

        // format accepts the long directly because DateFormat.format(Object) treats a Number as
        // epoch milliseconds.
        return  sdf.format(nextTime);
    }
    /**
     * 将时间戳转为格式为yyyy-MM-dd HH:mm:ss的字符串
     *
     * @param timeMillis 时间戳(毫秒)
     */
    public static String getStandardTime(Long timeMillis) {
        // A null Long returns an empty string before any unboxing could throw.
        if (timeMillis == null) {
            return "";
        }
        String standardTime = "";
        try {

            standardTime =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timeMillis));
        } catch (Exception e) {
            // If formatting fails, the raw millisecond count is returned as text.
            standardTime = timeMillis+"";
            Log.d("当前的时间",timeMillis+"");
        }
        return standardTime;
    }

    /**
     * 计算从给定时间到现在的时间差
     *
     * @param startText 开始时间,格式为yyyy-MM-dd HH:mm:ss
     */
    public  static String  getDateTimeDifference(String startText){
        Date now = new Date();
        long diff;
        long days;
        long hours;
        long minutes;
        String differenceTimeStr = "";
        try {
            Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startText);

            // Only a start strictly in the past produces text; a future or equal start, or text
            // that fails to parse, returns the empty string.
            if (now.getTime() > start.getTime()) {
                // 时间差(毫秒)
                diff = ((now.getTime() - start.getTime())  + (1000 * 60));

                // Days, then hours, then minutes are peeled off in turn, each subtraction leaving
                // the remainder for the next unit; e.g. 26h30m elapsed plus the added minute is
                // 95,460,000 ms, giving 1天2小时31分钟.
                days = diff / (24 * 60 * 60 * 1000);
                diff -= days * (24 * 60 * 60 * 1000);

                hours = diff / (60 * 60 * 1000);
                diff -= hours * (60 * 60 * 1000);

                minutes = diff / (60 * 1000);

                // Leading zero units are dropped: the day part appears only when days > 0, and
                // hours appear when either days or hours are non-zero.
                if(days>0){
                    return days+"天"+hours+"小时"+minutes+"分钟";
                }else if(hours>0){
                    return hours+"小时"+minutes+"分钟";
                }else{
                    return minutes+"分钟";
                }
            }

        } catch (ParseException e) {
        }
        return differenceTimeStr;
    }

    public static String currentTimeMillons() {
        // Returns the current epoch milliseconds as a decimal string.
        Calendar calendar = Calendar.getInstance();
        return String.valueOf(calendar.getTimeInMillis());
    }

    /**
     * 传入毫秒数,拆分成时、分、秒、毫秒后设置到当前日期,返回对应的时间戳
     */
    public static String skeyTime(long sKeyTimeStamp) {
        long oneHour = 60 * 60 * 1000;
        // The argument is split as an offset within a day; e.g. 5,430,500 ms gives hour 1, minute
        // 30, second 30, millisecond 500.
        int hour = (int) (sKeyTimeStamp / oneHour);
        int rest = (int) (sKeyTimeStamp % oneHour);
        int minute = rest / (60 * 1000);
        int restOfMinute = rest % (60 * 1000);
        int second = restOfMinute / 1000;
        int millsecond = restOfMinute % 1000;
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY is the 24-hour field. The result keeps today's date, and the
        // lenient Calendar carries values above 23 into the following fields.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millsecond);
        return String.valueOf(calendar.getTimeInMillis());
    }

    /**
     * 传入毫秒计算拆分精确到秒的时间
     */
    public static String getTimeFromInt(long times) {
        // Example: 3,725,000 ms gives hour 1, minute 2, second 5 and returns 01:02:05; under one
        // hour the hour is omitted, so 65,000 ms returns 01:05.
        long hour = times / (60 * 60 * 1000);
        long minute = (times - hour * 60 * 60 * 1000) / (60 * 1000);
        long second = (times - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;
        String hourText = "";
        String minuteText = "";
        String secondText = "";
        // Single digits get a leading zero; the hour is not capped, so 100 hours prints as 100.
        hourText = hour < 10 ? "0" + hour : "" + hour;
        minuteText = minute < 10 ? "0" + minute : "" + minute;
        secondText = second < 10 ? "0" + second : "" + second;
        if (hour > 0) {
            return hourText + ":" + minuteText + ":" + secondText;
        }
        return minuteText + ":" + secondText;

    }
    /**
     * 解析时间
     */
    public static String getVideoModifiedTime(String date) {
        // Null or empty input returns an empty string; if the text does not parse, the catch
        // leaves modifiedTime as the original input.
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        String modifiedTime = date;
        try {

            Date dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date);

            if (dateTime == null)
                return null;
            // time is the elapsed milliseconds since the parsed moment; a future moment gives a
            // negative value and falls through to 刚刚.
            long time = new Date().getTime() - dateTime.getTime();
            // Anything older than two days is shown as a yyyy-MM-dd date.
            if (time > 12L * 31 * 24 * 60 * 60 * 1000
                    || time > 31L * 24 * 60 * 60 * 1000
                    || time > 2 * 24 * 60 * 60 * 1000) {
                SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                modifiedTime = mSimpleDateFormat.format(dateTime);
            } else if (time > 24 * 60 * 60 * 1000) {
                modifiedTime = time / (24 * 60 * 60 * 1000) + "天";
                modifiedTime = "昨天";
            } else if (time > 60 * 60 * 1000) {
                // Between one hour and one day the whole hours elapsed are shown; e.g. 5.5 hours
                // gives 5小时前.
                modifiedTime = time / (60 * 60 * 1000) + "小时前";
            } else if (time > 60 * 1000) {
                // Minutes are truncated, e.g. 150 seconds gives 2分钟前.
                modifiedTime = time / (60 * 1000) + "分钟前";
            } else {

                // Elapsed time up to and including one minute reads as 刚刚.
                modifiedTime = "刚刚";
            }
        } catch (ParseException e) {
        }
        return modifiedTime;
    }


    /**
     * The year and the day of the year are compared.
     */
    public static boolean sameDay(long time1, long time2) {
        // One Calendar in the default time zone serves both instants, so time1's day and year must
        // be read before the calendar is moved to time2.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time1);
        int day1 = calendar.get(Calendar.DAY_OF_YEAR);
        int year1 = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(time2);
        int day2 = calendar.get(Calendar.DAY_OF_YEAR);
        if(day1 == day2 && year1 == calendar.get(Calendar.YEAR)) {
            return true;
        }

        return false;
    }

    /**
     * Returns true when time2 falls on the calendar day before time1; because add rolls over
     * months and years, the last day of one year matches the first day of the next.
     */
    public static boolean isYestoday(long time1, long time2 ) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time1);
        int day1 = calendar.get(Calendar.DAY_OF_YEAR);
        int year1 = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(time2);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        int day2 = calendar.get(Calendar.DAY_OF_YEAR);
        // time2 is moved one day forward, then year and day of year are compared.
        int delta = day1 - day2;
        if (delta == 0 && year1 == calendar.get(Calendar.YEAR)) {
            return true;
        }

        return false;
    }

    /**
     * Returns true when time2 falls on the calendar day after time1; the year compared is time1's
     * year after the shift, so year boundaries are handled.
     */
    public static boolean isTomorrow(long time1, long time2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time1);
        // time1 is moved one day forward, then year and day of year are compared.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        int day1 = calendar.get(Calendar.DAY_OF_YEAR);
        int year1 = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(time2);
        int day2 = calendar.get(Calendar.DAY_OF_YEAR);
        int delta = day2 - day1;
        if (delta == 0 && year1 == calendar.get(Calendar.YEAR)) {
            return true;
        }

        return false;
    }
    /**
     * 解析时间
     */
    public static String getVideoModifiedTimeHome(String date) {
        // If date is null or fails to parse, the catch returns the input unchanged, which may be
        // null.
        String modifiedTime = date;
        try {
            long nowTime = new Date().getTime();
            Date dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date);
            long agoDateTime = dateTime.getTime();

            // Checks run today, then yesterday, then tomorrow, against the current time; any other
            // day, past or future, is printed as yyyy-MM-dd.
            if(sameDay(nowTime, agoDateTime)) {
                modifiedTime = "今天";
            } else if(isYestoday(nowTime, agoDateTime)) {
                modifiedTime = "昨天";
            } else if(isTomorrow(nowTime, agoDateTime)) {
                modifiedTime = "明天";
            }else{
                SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                modifiedTime = mSimpleDateFormat.format(dateTime);
            }
        } catch (Exception e) {
        }
        return modifiedTime;
    }

    public static String getTody() {
        // Uses colons between year, month and day, unlike getTody2, which uses dashes.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }
    public static String getTody2() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    public static String getTody1() {
        // Same fields with no separators, giving a fourteen-digit string.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }



    public static String getTodyYearMonthDay() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }


    public  static  String getYesterday() {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // On the lenient calendar an hour of -24 resolves to 24 hours before today's midnight,
        // which lands on yesterday; only the date part is formatted.
        calendar.set(Calendar.HOUR_OF_DAY,-24);
        return format.format(calendar.getTime());
    }

    /**
     * 将时间转换为时间戳
     */
    public static long dateToStamp(String time){
        // Returns 0 when the text cannot be parsed, so 0 also serves as the failure value.
        long  stamp =  0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(time);
            stamp = date.getTime();
        } catch (Exception e) {

        }
        return stamp;
    }

    /**
     * 时间戳 转化为视频详情时间
     */
    public static String formatTime4Video(Long time) {

        // The units are counted in seconds, so time is a duration in seconds, not milliseconds.
        Integer SECOND = 1;
        Integer MINUTE =  60 * SECOND;
        Integer HOUR = 60 * MINUTE;
        Integer DAY = 24 * HOUR;

        // Whole days are removed before hours are taken, so hours stay below 24 and days never
        // appear in the output; e.g. 90,061 s gives hour 1, minute 1, second 1 and returns
        // 01:01:01.
        Long day = time/DAY;
        long hour =( time-day*DAY)/HOUR;
        long minute = (time-day*DAY-hour*HOUR)/MINUTE;

        long second = (time-day*DAY-hour*HOUR-minute*MINUTE)/SECOND;
        Log.d("超过的世界是1",hour+"===="+minute+"===="+second);

        StringBuilder sb =
                new StringBuilder();

            // With an hour part the result is hh:mm:ss, otherwise mm:ss, each field zero-padded to
            // two digits; e.g. 65 s returns 01:05.
            if (hour > 0) {

            if (hour > 0) {
                if (hour >= 10 ) {
                    sb.append(hour + ":");
                } else if (hour < 10 && hour > 0) {
                    sb.append("0" + hour + ":");
                }
            }
            if (minute > 0) {
                if (minute >= 10 ) {
                    sb.append(minute + ":");
                } else if (minute < 10 && minute > 0) {
                    sb.append("0" + minute + ":");
                }
            } else {
                sb.append("00:");

            }
            if (second > 0) {
                if (second >= 10 ) {
                    sb.append(second);
                } else if (second < 10 && second > 0) {
                    sb.append("0" + second);
                }
            } else {
                sb.append("00");
            }
        } else {
            if (minute > 0) {
                if (minute >= 10 ) {
                    sb.append(minute + ":");
                } else if (minute < 10 && minute > 0) {
                    sb.append("0" + minute + ":");
                }
            } else {
                sb.append("00:");

            }
            if (second > 0) {
                if (second >= 10 ) {
                    sb.append(second);
                } else if (second < 10 && second > 0) {
                    sb.append("0" + second);
                }
            } else {
                sb.append("00");

            }

        }

        Log.d("超过的世界是2",sb.toString()+"====");
        return sb.toString();
    }



    /**
     * 时间戳 转化为 远程会诊首页 时间
     */
    public static String formatTimeHomeIhc(Long time) {

        // time is a duration in seconds.
        Integer SECOND = 1;
        Integer MINUTE =  60 * SECOND;
        Integer HOUR = 60 * MINUTE;
        Integer DAY = 24 * HOUR;

        Long day = time/DAY;
        // hour counts all whole hours in time, including those inside complete days; e.g. 93,600 s
        // gives 26.
        int hour =(int) (time/HOUR);
        long minute = (time-day*DAY-hour*HOUR)/MINUTE;

        long second = (time-day*DAY-hour*HOUR-minute*MINUTE)/SECOND;
        Log.d("超过的世界是1",hour+"===="+minute+"===="+second+"===="+time);

        // Negative input returns an empty string.
        if(hour<0||time<0){
            return "";
        }

        StringBuilder sb =
                new StringBuilder();

        // Only the largest unit is shown: under a day, whole hours (7,300 s gives 2小时); from 24
        // hours up, whole days (26 hours gives 1天); under an hour, whole minutes; under a minute,
        // an empty string.
        if (hour > 0&&hour<24 ) {

            sb.append(hour + "小时");
        }
        else if(hour>=24){
            sb.append(hour/24+"天");
        }  else {
            if (minute > 0) {
                sb.append(minute + "分钟");
            }

        }


        return sb.toString();
    }

}
