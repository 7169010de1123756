/*
 * Holds three display strings for one selected day: a year-month string, a weekday label and a day
 * label, stored as given.
 */
package cn.elbefen.framework.calendar;

/**
 * 日历选中日
 */
public class CalendarSelectDay {
    public String dayOfYM;
    public String dayOfWeek; // 周
    public String dayOfDate; // 日
    public CalendarSelectDay(String dayOfYM, String dayOfWeek, String dayOfDate){
        this.dayOfYM = dayOfYM;
        this.dayOfWeek = dayOfWeek;
        this.dayOfDate = dayOfDate;
    }
}
