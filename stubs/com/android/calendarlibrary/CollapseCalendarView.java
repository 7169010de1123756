// Stand-in for the collapsible calendar module: a title line and the days of the shown week or month; tapping a day selects it.
package com.android.calendarlibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.calendarlibrary.listener.OnDateSelect;
import com.android.calendarlibrary.manager.CalendarManager;
import com.android.calendarlibrary.models.HomeCalendarCountInfo;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollapseCalendarView extends LinearLayout {
    public interface OnItemCladerItemListener {
        void OnItemClick(LocalDate localDate);
    }

    public interface OnClickDateListener {
        void onClickDate(String date);
    }

    private CalendarManager manager;
    private OnDateSelect dateSelectListener;
    private OnItemCladerItemListener itemListener;
    private OnClickDateListener clickDateListener;
    private final Map<String, Integer> counts = new HashMap<>();
    private final TextView title;
    private final LinearLayout days;
    private boolean showChinaDay;
    private boolean ich;

    public CollapseCalendarView(Context context) {
        this(context, null);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickDateListener != null && manager != null) {
                    clickDateListener.onClickDate(manager.getSelectedDay().toString());
                }
            }
        });
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        days = new LinearLayout(context);
        days.setOrientation(VERTICAL);
        addView(days, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void init(CalendarManager manager) {
        this.manager = manager;
        populateLayout();
    }

    /** Lunar day names are not drawn by this stand-in; the flag is kept. */
    public void showChinaDay(boolean show) {
        this.showChinaDay = show;
    }

    public void setIch(boolean ich) {
        this.ich = ich;
    }

    public void setDateSelectListener(OnDateSelect listener) {
        this.dateSelectListener = listener;
    }

    public void setOnItemCladerItemListener(OnItemCladerItemListener listener) {
        this.itemListener = listener;
    }

    public void setOnClickDateListener(OnClickDateListener listener) {
        this.clickDateListener = listener;
    }

    public void setToday() {
        if (manager != null) {
            manager.selectDay(manager.getToday());
        }
    }

    /** Marks the day given as yyyy-MM-dd selected. */
    public void setIsSelectDate(String date) {
        if (manager != null) {
            manager.selectDay(LocalDate.parse(date));
        }
    }

    /** Moves the calendar to the week or month of the day given as yyyy-MM-dd. */
    public void changeDate(String date) {
        setIsSelectDate(date);
        populateLayout();
    }

    /** Takes the per-day counts (HomeCalendarCountInfo items) and shows them under the days. */
    public void setOnSelectDateCountListener(List<?> list) {
        counts.clear();
        if (list != null) {
            for (Object o : list) {
                if (o instanceof HomeCalendarCountInfo && ((HomeCalendarCountInfo) o).date != null) {
                    counts.put(((HomeCalendarCountInfo) o).date, ((HomeCalendarCountInfo) o).count);
                }
            }
        }
        populateLayout();
    }

    public void populateLayout() {
        if (manager == null) {
            return;
        }
        LocalDate selected = manager.getSelectedDay();
        title.setText(selected.toString("yyyy-MM"));
        days.removeAllViews();
        LocalDate first;
        LocalDate last;
        if (manager.getState() == CalendarManager.State.WEEK) {
            first = selected.withDayOfWeek(DateTimeConstants.MONDAY);
            last = first.plusDays(6);
        } else {
            first = selected.withDayOfMonth(1).withDayOfWeek(DateTimeConstants.MONDAY);
            last = selected.dayOfMonth().withMaximumValue().withDayOfWeek(DateTimeConstants.SUNDAY);
        }
        LinearLayout row = null;
        for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
            if (row == null || row.getChildCount() == 7) {
                row = new LinearLayout(getContext());
                days.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(dayCell(day, selected), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private TextView dayCell(final LocalDate day, LocalDate selected) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        Integer count = counts.get(day.toString());
        cell.setText(count == null || count == 0 ? String.valueOf(day.getDayOfMonth()) : day.getDayOfMonth() + "\n" + count);
        boolean isSelected = day.equals(selected);
        cell.setBackgroundColor(isSelected ? Color.parseColor("#1C7BEF") : Color.TRANSPARENT);
        cell.setTextColor(isSelected ? Color.WHITE : day.equals(manager.getToday()) ? Color.parseColor("#1C7BEF") : Color.DKGRAY);
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!manager.selectDay(day)) {
                    return;
                }
                populateLayout();
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(day);
                }
                if (itemListener != null) {
                    itemListener.OnItemClick(day);
                }
            }
        });
        return cell;
    }
}
