/*
 * Drives a home-page footer header with two tabs, ihc and thc: it restyles the tabs, records the
 * chosen tab in the logged-in user's isThcOpen flag and reports the choice to optional listeners
 * and the default EventBus. initWidget inflates the layout and points every clickable child at
 * onClick, which dispatches by view id to the restyling methods, listener callbacks, a WebView
 * route or the ihc count request. getIhcDate fetches a list total and shows an overdue-task line
 * only while isThcOpen is false. While attached to a window the view listens for NotifyEvent
 * messages that update the ihc count badge, and setFooterCount updates the thc badge from outside.
 */
package cn.elbefen.core.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.module.home.ThcList;
import cn.elbefen.core.net.Ihc.IhcListFetcherRequest;
import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.util.ScaleUtils;
import cn.elbefen.framework.webview.WebViewActivity;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomePageFooterIHCTitleLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Overdue-task text, filled and shown by getIhcDate only when the total is positive and the
     * ihc tab is active.
     */
    private TextView tv_home_footer_title_status_count;
    private RelativeLayout rl_home_page_footer_title;
    /**
     * The three callbacks are optional; onClick checks each for null before use.
     */
    private OnItemThcListener mOnItemThcListener;
    private OnItemIhcListener mOnItemIhcListener;
    private OnThcIhcSelectListener mOnThcIhcSelectListener;

    private RelativeLayout rl_home_page_thc_and_ihc_ihc;
    private TextView tv_home_footer_thc_and_ihc_title_count_ihc;
    private TextView tv_home_footer_thc_and_ihc_title_name_ihc;
    private LinearLayout ll_home_footer_title_check_thc_and_ihc_box_ihc;
    private RelativeLayout rl_home_page_thc_and_ihc_thc;
    private TextView tv_home_footer_thc_and_ihc_title_count_thc;
    private TextView tv_home_footer_thc_and_ihc_title_name_thc;
    private LinearLayout ll_home_footer_title_check_thc_and_ihc_box_thc;
    private LinearLayout home_page_thc_and_ihc;
    /**
     * Row wrapping the overdue-task text; the tab methods toggle it together with the text's own
     * visibility.
     */
    private RelativeLayout rl_home_footer_title_status_count;

    /**
     * Every constructor calls initWidget, so the view is ready whether it is built in code or
     * inflated from XML.
     */
    public HomePageFooterIHCTitleLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public HomePageFooterIHCTitleLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initWidget(context);
    }

    public HomePageFooterIHCTitleLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * Must run before any other method, because every view field stays null until these
     * findViewById calls, which search the layout just inflated into this FrameLayout.
     */
    public void initWidget(Context context)
    {

        inflate(context, R.layout.layout_home_page_footer_ihc_title, this);
        tv_home_footer_title_status_count = findViewById(R.id.tv_home_footer_title_status_count);
        rl_home_page_footer_title = findViewById(R.id.rl_home_page_footer_title);
        tv_home_footer_title_status_count.setOnClickListener(this);
        rl_home_page_footer_title.setOnClickListener(this);
        initWidgetThcAndIhc();
        //字体加粗
        Paint paint = tv_home_footer_title_status_count.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.9f);
    }

    /**
     * 初始化thc和ihc切换控件
     */
    public void initWidgetThcAndIhc()
    {
        home_page_thc_and_ihc = findViewById(R.id.home_page_thc_and_ihc);
        rl_home_page_thc_and_ihc_ihc = findViewById(R.id.rl_home_page_thc_and_ihc_ihc);
        tv_home_footer_thc_and_ihc_title_count_ihc = findViewById(R.id.tv_home_footer_thc_and_ihc_title_count_ihc);
        tv_home_footer_thc_and_ihc_title_name_ihc = findViewById(R.id.tv_home_footer_thc_and_ihc_title_name_ihc);
        ll_home_footer_title_check_thc_and_ihc_box_ihc = findViewById(R.id.ll_home_footer_title_check_thc_and_ihc_box_ihc);
        rl_home_page_thc_and_ihc_thc = findViewById(R.id.rl_home_page_thc_and_ihc_thc);
        tv_home_footer_thc_and_ihc_title_count_thc = findViewById(R.id.tv_home_footer_thc_and_ihc_title_count_thc);
        tv_home_footer_thc_and_ihc_title_name_thc = findViewById(R.id.tv_home_footer_thc_and_ihc_title_name_thc);
        ll_home_footer_title_check_thc_and_ihc_box_thc = findViewById(R.id.ll_home_footer_title_check_thc_and_ihc_box_thc);
        rl_home_footer_title_status_count = findViewById(R.id.rl_home_footer_title_status_count);

        // The tabs and both search boxes route to this class's onClick, which tells them apart by
        // view id.
        rl_home_page_thc_and_ihc_thc.setOnClickListener(this);
        rl_home_page_thc_and_ihc_ihc.setOnClickListener(this);
        ll_home_footer_title_check_thc_and_ihc_box_ihc.setOnClickListener(this);
        ll_home_footer_title_check_thc_and_ihc_box_thc.setOnClickListener(this);
    }

    /**
     * 设置thc模式的展示
     */

    public void setThcModel()
    {
        // Only restyles; unlike setIhcNoSelect it does not write isThcOpen.
        setIhcThcSelect();
    }

    /**
     * 展示ihc thc
     */
    public void setIhcThcSelect()
    {

        // Returns without restyling when no Context is available, since the dip conversions below
        // need one.
        if (this.getContext() == null)
        {

            return;
        }

        // Ihc tab unselected: name at 14sp with 0.45 alpha and a 16dp count badge; the thc tab
        // below gets 20sp, full alpha and a 20dp badge.
        rl_home_page_thc_and_ihc_ihc.setBackgroundResource(R.drawable.bg_home_ihc_and_thc_no_select_ihc);
        tv_home_footer_thc_and_ihc_title_name_ihc.setTextColor(Color.parseColor("#FF000000"));
        tv_home_footer_thc_and_ihc_title_name_ihc.setAlpha(0.45f);
        tv_home_footer_thc_and_ihc_title_count_ihc.setBackgroundResource(R.drawable.bg_home_footer_title_no_select);
        tv_home_footer_thc_and_ihc_title_name_ihc.setTextSize(14);
        // The cast requires the badge's parent to be a LinearLayout; setLayoutParams is called
        // again so the new height is applied on the next layout.
        LinearLayout.LayoutParams layoutParamsIhc = (LinearLayout.LayoutParams) tv_home_footer_thc_and_ihc_title_count_ihc.getLayoutParams();
        layoutParamsIhc.height = ScaleUtils.dip2px(getContext(), 16);
        tv_home_footer_thc_and_ihc_title_count_ihc.setLayoutParams(layoutParamsIhc);

        rl_home_page_thc_and_ihc_thc.setBackgroundColor(Color.WHITE);
        tv_home_footer_thc_and_ihc_title_name_thc.setTextColor(Color.parseColor("#FF000000"));
        tv_home_footer_thc_and_ihc_title_name_thc.setAlpha(1.0f);
        tv_home_footer_thc_and_ihc_title_count_thc.setBackgroundResource(R.drawable.bg_home_footer_title);
        tv_home_footer_thc_and_ihc_title_name_thc.setTextSize(20);
        LinearLayout.LayoutParams layoutParamsThc = (LinearLayout.LayoutParams) tv_home_footer_thc_and_ihc_title_count_thc.getLayoutParams();
        layoutParamsThc.height = ScaleUtils.dip2px(getContext(), 20);
        tv_home_footer_thc_and_ihc_title_count_thc.setLayoutParams(layoutParamsThc);

        // Both search boxes stay visible here, while the overdue row is hidden.
        ll_home_footer_title_check_thc_and_ihc_box_ihc.setVisibility(VISIBLE);
        ll_home_footer_title_check_thc_and_ihc_box_thc.setVisibility(VISIBLE);
        rl_home_footer_title_status_count.setVisibility(GONE);

    }

    /**
     * 取消ihc选择，切换到thc
     */
    public void setIhcNoSelect()
    {


        if (this.getContext() == null)
        {

            return;
        }

        // Same styling as setIhcThcSelect, but only the thc search box is left visible below.
        rl_home_page_thc_and_ihc_ihc.setBackgroundResource(R.drawable.bg_home_ihc_and_thc_no_select_ihc);
        tv_home_footer_thc_and_ihc_title_name_ihc.setTextColor(Color.parseColor("#FF000000"));
        tv_home_footer_thc_and_ihc_title_name_ihc.setAlpha(0.45f);
        tv_home_footer_thc_and_ihc_title_count_ihc.setBackgroundResource(R.drawable.bg_home_footer_title_no_select);
        tv_home_footer_thc_and_ihc_title_name_ihc.setTextSize(14);
        LinearLayout.LayoutParams layoutParamsIhc = (LinearLayout.LayoutParams) tv_home_footer_thc_and_ihc_title_count_ihc.getLayoutParams();
        layoutParamsIhc.height = ScaleUtils.dip2px(getContext(), 16);
        tv_home_footer_thc_and_ihc_title_count_ihc.setLayoutParams(layoutParamsIhc);

        rl_home_page_thc_and_ihc_thc.setBackgroundColor(Color.WHITE);
        tv_home_footer_thc_and_ihc_title_name_thc.setTextColor(Color.parseColor("#FF000000"));
        tv_home_footer_thc_and_ihc_title_name_thc.setAlpha(1.0f);
        tv_home_footer_thc_and_ihc_title_count_thc.setBackgroundResource(R.drawable.bg_home_footer_title);
        tv_home_footer_thc_and_ihc_title_name_thc.setTextSize(20);
        LinearLayout.LayoutParams layoutParamsThc = (LinearLayout.LayoutParams) tv_home_footer_thc_and_ihc_title_count_thc.getLayoutParams();
        layoutParamsThc.height = ScaleUtils.dip2px(getContext(), 20);
        tv_home_footer_thc_and_ihc_title_count_thc.setLayoutParams(layoutParamsThc);

        ll_home_footer_title_check_thc_and_ihc_box_ihc.setVisibility(GONE);
        ll_home_footer_title_check_thc_and_ihc_box_thc.setVisibility(VISIBLE);
        rl_home_footer_title_status_count.setVisibility(GONE);
        // Saves isThcOpen = true through the login service so the header click and getIhcDate read
        // the current tab; a logged-in UserInfo must exist, as it is used without a null check.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        userInfo.isThcOpen = true;
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
    }

    /**
     * 取消thc选择 切换到ihc
     */
    public void setIhcSelect()
    {


        if (this.getContext() == null)
        {

            return;
        }


        // Mirror of setIhcNoSelect: the ihc tab gets 20sp, full alpha and a 20dp badge, and the
        // thc tab is dimmed.
        rl_home_page_thc_and_ihc_ihc.setBackgroundColor(Color.WHITE);
        tv_home_footer_thc_and_ihc_title_name_ihc.setTextColor(Color.parseColor("#FF000000"));
        tv_home_footer_thc_and_ihc_title_name_ihc.setAlpha(1.0f);
        tv_home_footer_thc_and_ihc_title_count_ihc.setBackgroundResource(R.drawable.bg_home_footer_title);
        tv_home_footer_thc_and_ihc_title_name_ihc.setTextSize(20);
        LinearLayout.LayoutParams layoutParamsIhc = (LinearLayout.LayoutParams) tv_home_footer_thc_and_ihc_title_count_ihc.getLayoutParams();
        layoutParamsIhc.height = ScaleUtils.dip2px(getContext(), 20);
        tv_home_footer_thc_and_ihc_title_count_ihc.setLayoutParams(layoutParamsIhc);

        rl_home_page_thc_and_ihc_thc.setBackgroundResource(R.drawable.bg_home_ihc_and_thc_no_select_thc);
        tv_home_footer_thc_and_ihc_title_name_thc.setTextColor(Color.parseColor("#FF000000"));
        tv_home_footer_thc_and_ihc_title_name_thc.setAlpha(0.45f);
        tv_home_footer_thc_and_ihc_title_count_thc.setBackgroundResource(R.drawable.bg_home_footer_title_no_select);
        tv_home_footer_thc_and_ihc_title_name_thc.setTextSize(14);
        LinearLayout.LayoutParams layoutParamsThc = (LinearLayout.LayoutParams) tv_home_footer_thc_and_ihc_title_count_thc.getLayoutParams();
        layoutParamsThc.height = ScaleUtils.dip2px(getContext(), 16);
        tv_home_footer_thc_and_ihc_title_count_thc.setLayoutParams(layoutParamsThc);


        ll_home_footer_title_check_thc_and_ihc_box_ihc.setVisibility(VISIBLE);
        ll_home_footer_title_check_thc_and_ihc_box_thc.setVisibility(GONE);
        // Only the row is shown here; whether the text inside it shows is decided by getIhcDate
        // from the fetched count.
        rl_home_footer_title_status_count.setVisibility(VISIBLE);
        // Saves isThcOpen = false so a later getIhcDate response may reveal the overdue line.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        userInfo.isThcOpen = false;
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);

    }


    @Override
    public void onClick(View v)
    {
        // The branches are separate ifs rather than else-ifs, but each tests a distinct id, so a
        // click runs one branch.
        if (v.getId() == R.id.tv_home_footer_title_status_count)
        {
            UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
            if (userInfo == null)
            {
                return;
            }
            if (userInfo.doctorIdList == null)
            {
                return;
            }

            // The doctor id list is turned into JSON by Gson and then URL-encoded, e.g. ["a","b"]
            // becomes %5B%22a%22%2C%22b%22%5D, and is handed to WebViewActivity as the "router"
            // extra.
            String route = String.format("/ihc/tasklist?everJK=3cmgotgod1r&executorIds=%s", URLEncoder.encode(new Gson().toJson(userInfo.doctorIdList)));
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("router", route);
            getContext().startActivity(intent);
        }
        //切换ihc thc
        if (v.getId() == R.id.rl_home_page_footer_title)
        {
            // The header does not restyle anything; it only reports the current tab, calling
            // OnThcGone when isThcOpen is true and OnIhcGone otherwise, and the two ifs below are
            // mutually exclusive.
            UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
            if (mOnThcIhcSelectListener == null)
            {
                return;
            }
            if (userInfo.isThcOpen)
            {
                mOnThcIhcSelectListener.OnThcGone();
            }
            if (!userInfo.isThcOpen)
            {
                mOnThcIhcSelectListener.OnIhcGone();
            }
        }
        //切换thc
        if (v.getId() == R.id.rl_home_page_thc_and_ihc_thc)
        {
            // Thc tab: hide the overdue row, restyle and persist isThcOpen = true, broadcast
            // MSG_HOME_CLICK_THC, then notify the listener.
            rl_home_footer_title_status_count.setVisibility(GONE);
            setIhcNoSelect();
            EventBus.getDefault().post(new NotifyEvent("MSG_HOME_CLICK_THC", ""));
            if (mOnThcIhcSelectListener != null)
            {
                mOnThcIhcSelectListener.OnThcGone();
            }
        }
        //切换ihc
        if (v.getId() == R.id.rl_home_page_thc_and_ihc_ihc)
        {
            // setIhcSelect runs before getIhcDate, so isThcOpen is already false when the response
            // arrives and the overdue line can appear.
            setIhcSelect();
            EventBus.getDefault().post(new NotifyEvent("MSG_HOME_CLICK_IHC", ""));
            if (mOnThcIhcSelectListener != null)
            {
                mOnThcIhcSelectListener.OnIhcGone();
            }
            getIhcDate();
        }
        //搜索ihc任务
        if (v.getId() == R.id.ll_home_footer_title_check_thc_and_ihc_box_ihc)
        {
            // Search boxes only forward to their listener; with none set the click is ignored.
            if (mOnItemIhcListener == null)
            {
                return;
            }
            mOnItemIhcListener.onIhcClick();
        }
        //搜索thc任务
        if (v.getId() == R.id.ll_home_footer_title_check_thc_and_ihc_box_thc)
        {
            if (mOnItemThcListener == null)
            {
                return;
            }
            mOnItemThcListener.onThcClick();
        }
    }


    //给外部的点击事件回调

    public void setOnItemThcListener(OnItemThcListener mOnItemThcListener)
    {
        // Replaces any earlier listener; passing null turns the callback off.
        this.mOnItemThcListener = mOnItemThcListener;
    }

    public void setmOnItemIhcListener(OnItemIhcListener mOnItemIhcListener)
    {
        this.mOnItemIhcListener = mOnItemIhcListener;
    }

    public void setOnThcIhcSelectListener(OnThcIhcSelectListener onThcIhcSelectListener)
    {
        this.mOnThcIhcSelectListener = onThcIhcSelectListener;
    }

    /**
     * Implemented by the host to react to a click on the thc search box.
     */
    public interface OnItemThcListener
    {

        void onThcClick();
    }

    public interface OnItemIhcListener
    {

        void onIhcClick();
    }

    /**
     * Receives tab changes from the tab clicks and from the header click, which picks the method
     * from isThcOpen.
     */
    public interface OnThcIhcSelectListener
    {

        void OnThcGone();

        void OnIhcGone();
    }


    /**
     * 获取ihc的数据
     */
    public void getIhcDate()
    {
        // Stops quietly when nobody is logged in.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (userInfo == null)
        {
            return;
        }
        // The request is built from the user's docAccountId and tenantId, TimeUtil.getYesterday()
        // and the fixed values 1, -1 and 10, with category then cleared.
        IhcListFetcherRequest request = new IhcListFetcherRequest(1, userInfo.docAccountId, "", TimeUtil.getYesterday(), userInfo.tenantId, -1, 10, null);
        request.category = null;
        // The network service comes from a factory keyed by HOME_IHC_LIST; if none is returned, no
        // request is made.
        OnNetWorkService service = OnHomeFacory.getChatService(OnHomeEnum.HOME_IHC_LIST.getNameType());
        if (service == null)
        {
            return;
        }
        // The callback must be set before onRequest so the response has somewhere to go.
        service.setOnNetCallback(new OnNetCallback()
        {
            @Override
            public void onSuccess(Object obj)
            {
                ThcList data = (ThcList) obj;
                if (data == null)
                {
                    return;
                }

                // Example: totalCount 3 with isThcOpen false shows the row and reads "3个超期任务";
                // with isThcOpen true the text is still set but stays hidden.
                int count = data.totalCount;
                // Read again at response time, so a tab switch made while the request was running
                // decides visibility.
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

                if (tv_home_footer_thc_and_ihc_title_count_ihc == null)
                {
                    return;
                }

                // On zero both views are hidden and the method returns before setText, leaving the
                // old text in place but hidden.
                if (count == 0)
                {
                    rl_home_footer_title_status_count.setVisibility(GONE);
                    tv_home_footer_title_status_count.setVisibility(GONE);
                    return;

                } else if (count > 0)
                {
                    rl_home_footer_title_status_count.setVisibility(userInfo.isThcOpen ? GONE : VISIBLE);
                    tv_home_footer_title_status_count.setVisibility(userInfo.isThcOpen ? GONE : VISIBLE);
                }
                // Reached for positive counts, and also for negative ones, which set the text
                // without changing visibility.
                tv_home_footer_title_status_count.setText(count + "个超期任务");

            }

            // Failures are ignored; the previous text and visibility remain.
            @Override
            public void onFail(String msg)
            {

            }
        });
        service.onRequest(request);

    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps event delivery to the
        // window-attached period; EventBus accepts this registration because the class has a
        // @Subscribe method.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    //thc-ihc头部的数量
    public void setFooterCount(int count)
    {
        // Updates the thc badge only for a user with a non-empty doctorId; otherwise nothing
        // changes.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (userInfo == null)
        {
            return;
        }
        if (userInfo.doctorId == null || userInfo.doctorId.equals("") || userInfo.doctorId.length() == 0)
        {
        } else
        {
            // Example: count 5 shows "5人次"; count 0 hides the badge.
            tv_home_footer_thc_and_ihc_title_count_thc.setText(count + "人次");
            tv_home_footer_thc_and_ihc_title_count_thc.setVisibility(count == 0 ? GONE : VISIBLE);
        }
    }

    @Subscribe
    public void onEventMainThread(NotifyEvent event)
    {
        if ("MSG_HOME_IHC_EVEY_DAY_TASK_COUNT".equals(event.getMsg()))
        {
            // The event payload must be an Integer; it is unboxed into the badge text, and zero
            // hides the badge.
            int count = (Integer) event.getContext();
            tv_home_footer_thc_and_ihc_title_count_ihc.setText(count + "个任务");
            tv_home_footer_thc_and_ihc_title_count_ihc.setVisibility(count == 0 ? GONE : VISIBLE);
        }
    }
}
