package cn.elbefen.core.view.calendar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.elbefen.declare.data.NotifyEvent;

import com.android.calendarlibrary.CollapseCalendarView;
import com.android.calendarlibrary.listener.OnDateSelect;
import com.android.calendarlibrary.manager.CalendarManager;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;

/**
 * The month calendar opened from the home page's week strip. Picking a day posts
 * MSG_HOME_SWITCH_MONTH with the day as yyyy-MM-dd, which moves the home calendar there, and
 * closes the screen.
 */
public class CalendarLayout extends FrameLayout {

    private CollapseCalendarView mCalendarView;
    private CalendarManager mManager;

    public CalendarLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public CalendarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    private void initWidget(Context context) {
        mCalendarView = new CollapseCalendarView(context);
        addView(mCalendarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The same range as the home page's week calendar.
        mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.MONTH, LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
        mCalendarView.init(mManager);
        mCalendarView.showChinaDay(false);
        mCalendarView.setDateSelectListener(new OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                EventBus.getDefault().post(new NotifyEvent("MSG_HOME_SWITCH_MONTH", date.toString()));
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    /**
     * Shows the month of the given day (yyyy-MM-dd) with that day selected; an empty or unreadable
     * time keeps today.
     */
    public void setSelect(String time) {
        if (TextUtils.isEmpty(time)) return;
        try {
            mCalendarView.changeDate(LocalDate.parse(time).toString());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
