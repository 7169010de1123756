// Stand-in for the collapsible calendar module: today, the selected day and the shown week or month, kept within a range.
package com.android.calendarlibrary.manager;

import org.joda.time.LocalDate;

public class CalendarManager {
    public enum State {
        MONTH, WEEK
    }

    private final LocalDate today;
    private final LocalDate minDate;
    private final LocalDate maxDate;
    private State state;
    private LocalDate selected;

    public CalendarManager(LocalDate today, State state, LocalDate minDate, LocalDate maxDate) {
        this.today = today;
        this.state = state;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.selected = today;
    }

    public LocalDate getToday() {
        return today;
    }

    public LocalDate getSelectedDay() {
        return selected;
    }

    /** The first day of the month the selected day is in. */
    public LocalDate getCurrentMonthDate() {
        return selected.withDayOfMonth(1);
    }

    public State getState() {
        return state;
    }

    /** Selects a day inside the range; a day outside is refused. */
    public boolean selectDay(LocalDate date) {
        if ((minDate != null && date.isBefore(minDate)) || (maxDate != null && date.isAfter(maxDate))) {
            return false;
        }
        selected = date;
        return true;
    }
}
