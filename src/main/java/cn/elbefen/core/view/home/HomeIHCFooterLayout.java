/*
 * Hosts a status filter panel and a tap-catching overlay above the home list. It turns selections,
 * calendar events and team lookups into callbacks on a single OnHomeIhcSelectListener. The shared
 * selectDate is filled lazily with today's date and is always passed as both the start and the end
 * of the range. The host drives the layout through setShow, setIhcSelectGONE, onResume and
 * refreshList. Calendar messages arrive over EventBus between onAttachedToWindow and
 * onDetachedFromWindow.
 */
package cn.elbefen.core.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.MeetingNetUtil;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.UserInfo;

import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import cn.elbefen.sso.Constant;

public class HomeIHCFooterLayout extends FrameLayout {
    private HomePageFooterIHCSelectLayout home_footer_ihc_select;
    private RelativeLayout rl_home_footer_ihc_selectt;
    /**
     * Default filter used by refreshList and by the team lookup: codes 1, 2 and 3, the first three
     * execution states.
     */
    private Integer[] statuses = new Integer[]{HomeIHCEnun.HOME_WAIT_EXECUTE.getExecuteStatuse(),
            HomeIHCEnun.HOME_EXECUTEING.getExecuteStatuse(), HomeIHCEnun.HOME_EXECUTE_COMPLETE.getExecuteStatuse()};
    /**
     * The day the lists show. Calendar events set it, otherwise it falls back to today's date, and
     * no code here clears it once it is set.
     */
    private String selectDate;
    private OnHomeIhcSelectListener mOnHomeIhcSelectListener;

    public HomeIHCFooterLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public HomeIHCFooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public HomeIHCFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    private void initWidget(Context context) {
        inflate(context, R.layout.layout_home_ihc_footer, this);
        home_footer_ihc_select = findViewById(R.id.home_footer_ihc_select);
        rl_home_footer_ihc_selectt = findViewById(R.id.rl_home_footer_ihc_selectt);
        home_footer_ihc_select.setModelThc(false);
        home_footer_ihc_select.setOnSelectListener(new HomePageFooterIHCSelectLayout.OnSelectListener() {
            @Override
            public void onItemSelect(Integer[] selectedStatuses) {
                // Picking statuses before any date has been chosen still queries a single day,
                // today.
                if (selectDate == null || selectDate.equals("")) {
                    selectDate = TimeUtil.getTodyYearMonthDay();
                }
                // An empty choice reports that there is no list and returns early, so the panel
                // and overlay stay visible for another pick.
                if (selectedStatuses.length == 0) {
                    if (mOnHomeIhcSelectListener != null) {
                        mOnHomeIhcSelectListener.onNoHomeList();
                    }
                    return;
                }
                if (mOnHomeIhcSelectListener != null) {
                    mOnHomeIhcSelectListener.onSelectDateNoTeam(selectedStatuses, selectDate, selectDate);
                }
                if (home_footer_ihc_select != null) {
                    home_footer_ihc_select.setVisibility(GONE);
                }
                if (rl_home_footer_ihc_selectt != null) {
                    rl_home_footer_ihc_selectt.setVisibility(GONE);
                }
            }
        });
        // Tapping the overlay dismisses the panel without reporting any selection.
        rl_home_footer_ihc_selectt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (home_footer_ihc_select != null) {
                    home_footer_ihc_select.setVisibility(GONE);
                }
                if (rl_home_footer_ihc_selectt != null) {
                    rl_home_footer_ihc_selectt.setVisibility(GONE);
                }
            }
        });
    }

    public void onResume() {
        if (home_footer_ihc_select != null) {
            home_footer_ihc_select.setVisibility(GONE);
        }
        if (rl_home_footer_ihc_selectt != null) {
            rl_home_footer_ihc_selectt.setVisibility(GONE);
        }
        // The team lookup runs only when the certification status is STATUS_CERTIFICATION_SUCCESS.
        // Otherwise resuming only hides the panel and its overlay.
        if (ApplicationImpl.getCerStatus() == Constant.STATUS_CERTIFICATION_SUCCESS) {
            getByDoctorId();
        }
    }

    /**
     * Fetches the doctor's team list, caches it on the logged-in user, then queries with the
     * default statuses for that team. Nothing happens when no user is logged in.
     */
    public void getByDoctorId() {
        final UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (userInfo == null) {
            return;
        }
        MeetingNetUtil.getByDoctorId(userInfo.doctorId, new IBaseCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                // The list is stored on the user object and saved back through the login service
                // before the listener is told.
                userInfo.doctorIdList = data;
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                if (selectDate == null || selectDate.equals("")) {
                    selectDate = TimeUtil.getTodyYearMonthDay();
                }
                if (mOnHomeIhcSelectListener != null) {
                    mOnHomeIhcSelectListener.onSelectDateTeam(statuses, selectDate, selectDate, data);
                }
            }

            // Failures are ignored and no listener callback fires.
            @Override
            public void onError(String error, int code, String url) {

            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens only while the view is attached and pairs with the unregister
        // below, so a detached layout stops receiving calendar events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void setShow() {
        if (home_footer_ihc_select != null) {
            home_footer_ihc_select.setVisibility(VISIBLE);
        }
        if (rl_home_footer_ihc_selectt != null) {
            rl_home_footer_ihc_selectt.setVisibility(VISIBLE);
        }
    }

    public void setIhcSelectGONE() {
        if (home_footer_ihc_select != null) {
            home_footer_ihc_select.setVisibility(GONE);
        }
        if (rl_home_footer_ihc_selectt != null) {
            rl_home_footer_ihc_selectt.setVisibility(GONE);
        }
    }

    /**
     * Ignored entirely while no user is logged in. A calendar pick that carries a String date
     * replaces selectDate before the reload. A MSG_HOME_CLICK_IHC message reloads for the current
     * date.
     */
    @Subscribe
    public void onEventMainThread(NotifyEvent event) {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (userInfo == null) {
            return;
        }
        if ("MSG_HOME_CLADER_SELECT".equals(event.getMsg()) && event.getContext() instanceof String) {
            selectDate = (String) event.getContext();
            refreshList();
        }
        if ("MSG_HOME_CLICK_IHC".equals(event.getMsg())) {
            refreshList();
        }

    }

    /**
     * Requests the default statuses for selectDate without a team list, with start and end both
     * set to that day.
     */
    public void refreshList() {
        if (selectDate == null || selectDate.equals("")) {
            selectDate = TimeUtil.getTodyYearMonthDay();
        }
        if (mOnHomeIhcSelectListener != null) {
            mOnHomeIhcSelectListener.onSelectDateNoTeam(statuses, selectDate, selectDate);
        }
    }

    /**
     * Only one listener is kept. A later call replaces it, and null turns off every callback.
     */
    public void setOnHomeIhcSelectListener(OnHomeIhcSelectListener mOnHomeIhcSelectListener) {
        this.mOnHomeIhcSelectListener = mOnHomeIhcSelectListener;
    }

    /**
     * Callbacks to the host: onSelectDateTeam after a team lookup, onSelectDateNoTeam for a filter
     * pick or a reload, and onNoHomeList when the user clears every status.
     */
    public interface OnHomeIhcSelectListener {
        void onSelectDateTeam(Integer[] statuses, String startDate, String endDate, List<String> doctorId);

        void onSelectDateNoTeam(Integer[] statuses, String startDate, String endDate);

        void onNoHomeList();
    }
}
