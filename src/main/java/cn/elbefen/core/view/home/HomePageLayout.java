/*
 * Hosts the home page: it inflates its sub-views, wires a load-more footer, and refreshes those
 * sub-views when the page resumes. This class does not load more data itself. It posts an EventBus
 * message, and a later MSG_HOME_LOAD_COMPLETE or MSG_HOME_LOAD_NO_NEED message ends the footer's
 * loading state. onResume refreshes only for a logged-in user with a doctorId, and isCertfication
 * then also requires the stored certification status to be STATUS_CERTIFICATION_SUCCESS. Any other
 * bus message is passed to a chat service chosen by the message text, when the factory returns
 * one.
 */
package cn.elbefen.core.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.core.view.message.chatsend.service.OnSendMessageFactory;
import cn.elbefen.declare.base.IViewStateChangeListener;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.UserInfo;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import cn.elbefen.sso.Constant;

/**
 * 首页面布局
 */
public class HomePageLayout extends FrameLayout implements IViewStateChangeListener {

    private HomePageCalendartLayout home_page_calendar_layout;
    /**
     * 刷新
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * 问诊列表
     */
    private HomePageCenterInquiryLayout home_page_center_inquiry;
    private HomePageCenterLayout home_page_center_layout;
    /**
     * 底部按钮
     */
    private HomePageFooter home_page_footer;
    /**
     * 导航
     */
    private HomePageNavigationVpLayout home_page_natigation;

    public HomePageLayout(Context context) {
        super(context);
        initViews();
    }

    public HomePageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HomePageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化子控件
     */
    private void initViews() {
        // All six child lookups depend on ids in layout_page_home. getLatestOnlinePatients checks
        // five of them for null, but refreshLayout is used without a check.
        inflate(getContext(), R.layout.layout_page_home, this);
        home_page_natigation = findViewById(R.id.fragment_home_page_navigation);//导航条
        home_page_calendar_layout = findViewById(R.id.home_page_calendar_layout);//日历
        refreshLayout = findViewById(R.id.refreshLayout);//刷新控件
        home_page_center_inquiry = findViewById(R.id.home_page_center_inquiry);//中间问诊列表
        home_page_center_layout = findViewById(R.id.home_page_center_layout);
        home_page_footer = findViewById(R.id.home_page_footer);//底部赛选条件

        // FalsifyHeader is set as the pull-down header, and ClassicsFooter shows the load-more
        // state at the bottom.
        refreshLayout.setRefreshHeader(new FalsifyHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Assumes the login service returns a UserInfo. With no user, no event is posted,
                // and the load-more state is ended here.
                UserInfo userInfo = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo());
                if (null == userInfo) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The user's isThcOpen flag picks which load-more message is posted, so other
                // subscribers decide which list to extend.
                if (userInfo.isThcOpen) {
                    EventBus.getDefault().post(new NotifyEvent("MSG_HOME_LOAD_MORE", ""));
                } else {
                    EventBus.getDefault().post(new NotifyEvent("MSG_HOME_LOAD_MORE_IHC", ""));
                }
            }
        });

    }

    @Override
    public void onResume() {
        UserInfo userInfo = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo());
        // A null, empty or zero-length doctorId skips the whole refresh. For example, a logged-in
        // user whose doctorId is "" sees no refresh on resume.
        if (userInfo != null && userInfo.doctorId != null && !userInfo.doctorId.equals("") && userInfo.doctorId.length() > 0) {   //有医生id时检查资格认证
            isCertfication();
        }
    }


    /**
     * 绑定界面
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps one registration per attached
        // view, so this view gets no bus events while detached.
        EventBus.getDefault().register(this);
    }

    /**
     * 解除绑定
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 事件总线
     *
     * @param notifyEvent
     */
    @Subscribe
    public void onEventMainThread(NotifyEvent notifyEvent) {
        Log.d("接受信息", notifyEvent.getMsg() + "======");
        if (notifyEvent.getMsg().equals("MSG_HOME_LOAD_COMPLETE")) {
            // The call with 2000 asks SmartRefreshLayout to end loading after a 2000 ms delay, and
            // the call right after it ends loading with no argument.
            refreshLayout.finishLoadMore(2000);
            refreshLayout.finishLoadMore();
        }
        if (notifyEvent.getMsg().equals("MSG_HOME_LOAD_NO_NEED")) {//当不需要加载更多的时候
            refreshLayout.finishLoadMore();
        }
        // Every message goes through this lookup, including the two load messages above. A null
        // result means no chat service matches, and handling ends there.
        OnSendMessage chatService = OnSendMessageFactory.getChatService(notifyEvent.getMsg());
        if (null == chatService) {
            return;
        }

        // The second and fourth arguments are passed as null, so the chosen service works only
        // from the event and the context.
        chatService.onSendMessage(notifyEvent, null, getContext(), null);
    }

    /**
     * 获取最新的在线患者信息
     */
    private void getLatestOnlinePatients() {
        // Each sub-view is refreshed only if its lookup succeeded, so a layout that lacks one of
        // these ids skips that part and does not fail.
        if (home_page_calendar_layout != null) {
            home_page_calendar_layout.initCalendar();
        }
        if (home_page_center_inquiry != null) {
            home_page_center_inquiry.getOnlineInquiry();
        }
        // The navigation refresh is posted as a bus message in addition to the direct getDate call
        // on home_page_natigation below.
        EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_HOME_REFRESH_NAGATION", ""));

        if (home_page_center_layout != null) {
            home_page_center_layout.getDate();
        }
        if (home_page_footer != null) {
            home_page_footer.getDate();
        }
        if (home_page_natigation != null) {
            home_page_natigation.getDate();
        }
    }


    /**
     * Only a certification status of STATUS_CERTIFICATION_SUCCESS lets the refresh run. Any other
     * value does nothing.
     */
    public void isCertfication() {
        //资格认证成功放行
        if (ApplicationImpl.getCerStatus() == Constant.STATUS_CERTIFICATION_SUCCESS) {
            getLatestOnlinePatients();
        }
    }

}
