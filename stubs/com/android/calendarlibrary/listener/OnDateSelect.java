// Stand-in for the collapsible calendar module: told when a day is selected.
package com.android.calendarlibrary.listener;

import org.joda.time.LocalDate;

public interface OnDateSelect {
    void onDateSelected(LocalDate date);
}
