/*
 * Shows a footer panel for picking execute statuses for the home list, and passes the choice and a
 * date to one OnThcSelectListener. Two paths reach onSetDate. The inner selector's callback passes
 * the statuses the user picked. onRefreshListAll passes the full fixed set, and it runs from
 * onResume and from two EventBus messages. Both paths share selectDate, which a calendar event
 * sets and which falls back to today when null or empty. If no listener has been set, both paths
 * skip the callback and the result is lost.
 */
package cn.elbefen.core.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.elbefen.core.R;
import cn.elbefen.declare.data.NotifyEvent;

import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 日历日期选择的底部选项布局
 */
public class HomePageFooterLayout extends FrameLayout {

    /**
     * thc选择器
     */
    private HomePageFooterIHCSelectLayout home_footer_thc_select;
    /**
     * 点击事件
     */
    private OnThcSelectListener mOnThcSelectListener;
    /**
     * 选择日期
     */
    private String selectDate;
    /**
     * thc选择区域
     */
    private RelativeLayout rl_home_footer_thc_selectt;
    /**
     * Eight execute statuses from HomeIHCEnun. onRefreshListAll sends this whole set every time,
     * while the selector path sends only what the user picked.
     */
    private Integer[] statuses = {
            HomeIHCEnun.HOME_IMAGE_INQUIRY.getExecuteStatuse(),
            HomeIHCEnun.HOME_VIDEO_INQUIRY.getExecuteStatuse(),

            HomeIHCEnun.HOME_ONLINE_INQUIRY.getExecuteStatuse(),
            HomeIHCEnun.HOME_HOSPTAIL_INQUIRY.getExecuteStatuse(),

            HomeIHCEnun.HOME_TELEPHONE_CONSULTATION.getExecuteStatuse(),
            HomeIHCEnun.HOME_TELEPHONE_CONSULT.getExecuteStatuse(),

            HomeIHCEnun.HOME_FAST_CONSULTATION.getExecuteStatuse(),
            HomeIHCEnun.HOME_CONSULT_VIDEO.getExecuteStatuse()

    };

    public HomePageFooterLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public HomePageFooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public HomePageFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * Runs from every constructor, so the child views exist as soon as the layout is built.
     * Methods below assume those two findViewById calls found their ids in
     * layout_home_page_footer.
     */
    private void initWidget(Context context) {
        inflate(context, R.layout.layout_home_page_footer, this);
        home_footer_thc_select = findViewById(R.id.home_footer_thc_select);
        rl_home_footer_thc_selectt = findViewById(R.id.rl_home_footer_thc_selectt);

        // Passes true to the selector's setModelThc before the listener is attached.
        home_footer_thc_select.setModelThc(true);

        home_footer_thc_select.setOnSelectListener(new HomePageFooterIHCSelectLayout.OnSelectListener() {
            @Override
            public void onItemSelect(Integer[] selectedStatuses) {
                //没有选择日期就使用今天
                if (null == selectDate || selectDate.equals("")) {
                    selectDate = TimeUtil.getTodyYearMonthDay();
                }

                // An empty pick reports onHomeNoList and returns before the setVisibility call
                // below, so the panel stays visible and selectDate is kept but not sent.
                if (selectedStatuses.length == 0) {
                    if (mOnThcSelectListener != null) {
                        mOnThcSelectListener.onHomeNoList();
                    }
                    return;
                }

                int[] historys;
                int[] nexts;
                // Only a selection of exactly 7 statuses gets the same nexts array as
                // onRefreshListAll. Any other non-empty count gets an empty nexts array.
                if (selectedStatuses.length == 7) {
                    historys = new int[]{-2, 1, 2, 3, 4, -1};
                    nexts = new int[]{-5, -3, -2, -1, 1, 2, 3, 4};
                } else {
                    historys = new int[]{-2, 1, 2, 3, 4, -1};
                    nexts = new int[]{};

                }
                if (mOnThcSelectListener != null) {
                    mOnThcSelectListener.onSetDate(selectedStatuses, selectDate, historys, nexts);
                }
                // The panel hides itself only after a non-empty pick has been reported.
                setVisibility(View.GONE);
            }
        });

        // Tapping the surrounding area hides the panel without calling the listener.
        rl_home_footer_thc_selectt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(View.GONE);
            }
        });
    }

    /**
     * 返回最新数据
     */
    public void onRefreshListAll() {
        // The panel is hidden first, so it is closed even when no listener is set.
        setVisibility(View.GONE);

        //没有选择日期就使用今天
        if (null == selectDate || selectDate.equals("")) {
            selectDate = TimeUtil.getTodyYearMonthDay();
        }


        int[] historys = {-2, 1, 2, 3, 4, -1};
        int[] nexts = {-5, -3, -2, -1, 1, 2, 3, 4};

        if (null != mOnThcSelectListener) {
            mOnThcSelectListener.onSetDate(statuses, selectDate, historys, nexts);
        }
    }

    /**
     * Hides the panel and resends the full status set with the current or default date.
     */
    public void onResume() {
        setVisibility(View.GONE);
        onRefreshListAll();
    }


    /**
     * thc选择的接口
     *
     * @param listener
     */
    public void setOnThcSelectListener(OnThcSelectListener listener) {
        this.mOnThcSelectListener = listener;
    }


    /**
     * thc选择器
     */
    public interface OnThcSelectListener {
        /**
         * 有列表,设置返回日期
         *
         * @param date
         */
        void onSetDate(Integer[] statuses, String date, int[] historys, int[] nexts);

        /**
         * 无列表显示没有列表
         */
        void onHomeNoList();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while the view is attached, so bus events that arrive while it
        // is detached never reach onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * setShow and setThcHind only toggle visibility and send nothing to the listener.
     */
    public void setShow() {
        this.setVisibility(View.VISIBLE);
    }

    public void setThcHind() {
        this.setVisibility(View.GONE);
    }


    /**
     * With no threadMode given, EventBus uses its default mode and calls this method on the thread
     * that posted the event.
     */
    @Subscribe
    public void onEventMainThread(NotifyEvent notifyEvent) {
        // The date is stored only when the event's context is a String. The stored value is then
        // reused by later refreshes and selector picks until another such event replaces it.
        if ("MSG_HOME_CLADER_SELECT".equals(notifyEvent.getMsg()) && notifyEvent.getContext() instanceof String) {
            selectDate = (String) notifyEvent.getContext();
            onRefreshListAll();
        }

        //主动出发日历选择
        if ("MSG_HOME_CLICK_THC".equals(notifyEvent.getMsg())) {
            // Resends the full status set with whatever date is already stored, or today's date if
            // none is set.
            onRefreshListAll();
        }
    }

}
