/*
 * A day-of-month number paired with a status code. CustomCalendar stores these by day and draws a
 * dashed ring only for the task status.
 */
package cn.elbefen.framework.calendar;

/**
 * 日历状态
 */
public class CalendarDateStatus {

    // 无状态
    public static final int CALENDAR_DATA_STATUS_NULL = 0;
    // 有任务
    public static final int CALENDAR_DATA_STATUS_TASK = 1;

    // 哪一天
    public int  day;
    // 状态
    public int status;

    public CalendarDateStatus(int day, int status){
        this.day = day;
        this.status = status;
    }
}
