// Stand-in for the collapsible calendar module: the number of entries on one day (Gson-filled from the server).
package com.android.calendarlibrary.models;

public class HomeCalendarCountInfo {
    /** yyyy-MM-dd */
    public String date;
    public int count;
}
