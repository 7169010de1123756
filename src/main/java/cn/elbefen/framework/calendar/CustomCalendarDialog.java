/*
 * Wraps the calendar view in a full-width popup of the given height, inflated from a layout that
 * holds that view. showDialog places the popup at the parent's top-right with the given offsets
 * and installs a touch interceptor. A touch lower than the calendar's height notifies the
 * TouchListener, dismisses the popup and is consumed, while other touches reach the calendar. The
 * remaining methods forward month changes, the click listener and selection state to the inner
 * calendar.
 */
package cn.elbefen.framework.calendar;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.elbefen.declare.base.IItemClickListener;
import cn.elbefen.framework.R;

public class CustomCalendarDialog extends PopupWindow {
    private View mContentView;
    private Context mContext;
    private View mParentView;
    private CustomCalendar mCustomCalendar;
    private TouchListener mTouchListener;

    public CustomCalendarDialog(Context context, View parent, int height) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, height);
        mContext = context;
        mParentView = parent;
        initViews();
    }

    public void setOnTouchListener(TouchListener touchListener) {
        this.mTouchListener = touchListener;
    }

    public interface TouchListener {
        void onOutsideTouch();
    }

    private void initViews() {
        setFocusable(true);
        setOutsideTouchable(true);
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_customcalendar, null);
        setContentView(mContentView);

        mCustomCalendar = mContentView.findViewById(R.id.view_customcalendar);
    }

    public void showDialog(int x, int y, IItemClickListener brandItemClickListener) {

        showAtLocation(mParentView, Gravity.TOP | Gravity.RIGHT, x, y);

        // 点击日历下方区域时关闭
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // event.getY() is measured within the popup content, so only the area below the
                // calendar view inside the popup closes it.
                if (event.getY() > mCustomCalendar.getHeight()) {
                    if (mTouchListener != null) {
                        mTouchListener.onOutsideTouch();
                    }
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    public void calendarMonthChange(int change) {
        mCustomCalendar.monthChange(change);
    }

    public void setOnClickListener(CustomCalendar.onClickListener listener) {
        mCustomCalendar.setOnClickListener(listener);
    }

    public void setCalendarDateStatus(String dateStr) {
        mCustomCalendar.setCalendarDateStatus(dateStr);
    }

    /**
     * Writes the calendar's fields directly, without a redraw. setMonth reads lastSelectDay, so a
     * later setCalendarDateStatus or calendarMonthChange keeps this day selected, and
     * lastYearMonth decides in which month the circle shows.
     */
    public void setCalendarSelectMonthAndDay(String lastYearMonth, int lastSelectDay) {
        mCustomCalendar.lastYearMonth = lastYearMonth;
        mCustomCalendar.lastSelectDay = lastSelectDay;

        mCustomCalendar.selectDay = lastSelectDay;
    }
}
