/*
 * Shows a collapsible week calendar on the home page and loads per-day counts for a window around
 * the chosen month. Selecting a date reloads those counts. Tapping a day posts
 * MSG_HOME_CLADER_SELECT over EventBus so the lists can follow. The date click listener opens
 * HomeSeleceCalendarActivity with the selected day. A MSG_HOME_SWITCH_MONTH event moves the
 * calendar and re-posts the day selection, which keeps the calendar and the lists in step.
 */
package cn.elbefen.core.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.PatientNetUtil;
import cn.elbefen.core.activity.HomeSeleceCalendarActivity;
import cn.elbefen.core.net.Request.GetHomeVideoRequest;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.UserInfo;

import com.android.calendarlibrary.CollapseCalendarView;
import com.android.calendarlibrary.listener.OnDateSelect;
import com.android.calendarlibrary.manager.CalendarManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.LocalDate;

public class HomePageCalendartLayout extends FrameLayout {
    private CollapseCalendarView home_page_center_calendar;
    private CalendarManager mManager;

    public HomePageCalendartLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public HomePageCalendartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public HomePageCalendartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    public void initWidget(Context context) {
        inflate(context, R.layout.layout_home_page_calendar, this);
        home_page_center_calendar = findViewById(R.id.home_page_center_calendar);
        // Starts in week view on today. Navigation runs from the same day in year 100 to one
        // hundred years ahead.
        mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK, LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
        home_page_center_calendar.init(mManager);
        home_page_center_calendar.showChinaDay(false);
        // Counts for the month around today load as soon as the view is built.
        setSelectCount(mManager.getToday().toString());
        home_page_center_calendar.setDateSelectListener(new OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                setSelectCount(date.toString());
            }
        });
        home_page_center_calendar.setOnItemCladerItemListener(new CollapseCalendarView.OnItemCladerItemListener() {
            @Override
            public void OnItemClick(LocalDate localDate) {
                // The date is sent in its string form, which the footer layout stores as its
                // selectDate.
                EventBus.getDefault().post(new NotifyEvent("MSG_HOME_CLADER_SELECT", localDate + ""));

            }
        });
        home_page_center_calendar.setOnClickDateListener(new CollapseCalendarView.OnClickDateListener() {
            @Override
            public void onClickDate(String date) {
                if (getContext() == null) {
                    return;
                }
                new HomeSeleceCalendarActivity.Builder(getContext()).launch(mManager.getSelectedDay().toString());
            }
        });
    }

    /**
     * Resets the view to today and repaints it, then reloads the counts for the current month.
     */
    public void initCalendar() {
        home_page_center_calendar.setToday();
        home_page_center_calendar.populateLayout();
        home_page_center_calendar.showChinaDay(false);
        setSelectCount(mManager.getCurrentMonthDate().toString());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(NotifyEvent event) {
        // The string form of the event context must be a date the calendar accepts. It is applied
        // first as the selection, then as the shown date, and is then sent on as a day pick.
        if (event.getMsg().equals("MSG_HOME_SWITCH_MONTH")) {
            home_page_center_calendar.setIsSelectDate(event.getContext().toString());
            home_page_center_calendar.changeDate(event.getContext().toString());
            EventBus.getDefault().post(new NotifyEvent("MSG_HOME_CLADER_SELECT", event.getContext().toString()));
        }
    }

    /**
     * Builds a window from the first day of the previous month to the fifteenth of the next, then
     * requests counts for the logged-in doctor. The result list goes straight to the calendar.
     * Input without a month segment is skipped, and a non-numeric month throws.
     */
    public void setSelectCount(String date) {
        int[] thcStates = new int[]{-5, -3, -2, -1, 1, 2, 3, 4};
        int[] ihStates = new int[]{-2, -1, 1, 2, 3, 4};
        String[] segment = date.split("-");
        if (segment.length < 2) {
            return;
        }
        // For month 03 of year Y this gives Y-02-01. For month 01 the start stays at Y-01-01
        // rather than moving back to the previous December.
        String startDate = Integer.valueOf(segment[1]) == 1 ? segment[0] + "-01-01" : segment[0] + "-" + String.format("%02d", Integer.valueOf(Integer.valueOf(segment[1]) - 1)) + "-01";
        // For month 03 the end is Y-04-15. Month 12 ends at Y-12-30 rather than reaching into the
        // next year.
        String endDate = Integer.valueOf(segment[1]) == 12 ? segment[0] + "-" + String.format("%02d", 12) + "-30" : segment[0] + "-" + String.format("%02d", Integer.valueOf(Integer.valueOf(segment[1]) + 1)) + "-" + String.format("%02d", 15);
        //此处需要重新调用查询月份接口
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (userInfo == null) {
            return;
        }
        home_page_center_calendar.setIch(true);
        GetHomeVideoRequest homeVideoRequest = new GetHomeVideoRequest(null, userInfo.doctorId, startDate, endDate, thcStates, ihStates);
        // Errors leave the calendar untouched.
        PatientNetUtil.getHomeNeedCount(homeVideoRequest, new IBaseCallBack<List>() {
            @Override
            public void onSuccess(List data) {
                home_page_center_calendar.setOnSelectDateCountListener(data);
            }

            @Override
            public void onError(String error, int code, String url) {

            }
        });
    }
}
