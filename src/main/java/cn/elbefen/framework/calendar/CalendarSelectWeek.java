/*
 * Mutable holder for a week's selected days, starting as an empty list.
 */
package cn.elbefen.framework.calendar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选中周的日期列表
 */
public class CalendarSelectWeek {
    public List<CalendarSelectDay> daysList = new ArrayList<>();

}
