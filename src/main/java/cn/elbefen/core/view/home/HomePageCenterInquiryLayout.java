/*
 * A home-page card with two tappable areas, each carrying a number badge: one opens the online
 * inquiry list and the other opens the invitation screen. On construction it inflates its layout,
 * thickens four labels and sends one network request for the inquiries in the waiting status. The
 * request callback fills the inquiry badge or shows its zero label instead. The reply badge is fed
 * separately by EventBus unread-message events, which reach this view only between
 * onAttachedToWindow (register) and onDetachedFromWindow (unregister).
 */
package cn.elbefen.core.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.CerigincatUtils;
import cn.elbefen.core.Utils.net.TitanDoctorNetUtil;
import cn.elbefen.core.activity.MyInvitationActivity;
import cn.elbefen.core.activity.OnLineInquiryActivity;
import cn.elbefen.core.module.inquiry.HomeFooterOnLineRequest;
import cn.elbefen.core.module.inquiry.InquiryEntity;
import cn.elbefen.core.view.home.inquiry.OnChatModel;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.UserInfo;

import com.tencent.qcloud.tim.uikit.utils.MessageCustomUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页图文视频问诊检查
 */
public class HomePageCenterInquiryLayout extends FrameLayout implements View.OnClickListener {

    private LinearLayout ll_home_page_wait_inquiry;
    private TextView tv_home_page_wait_inquiry_number;
    /**
     * Although named like a layout, this is an ImageView. It serves only as the click target that
     * opens the invitation screen.
     */
    private ImageView ll_home_page_wait_reply;
    private TextView tv_home_page_wait_reply_number;
    /**
     * The "_0" labels are the zero-state counterparts of the number badges. The inquiry one is
     * shown when the fetched total is exactly 0.
     */
    private TextView tv_home_page_wait_inquiry_0;
    private TextView tv_home_page_wait_reply_0;
    private TextView tv_home_page_wait_inquiry_name;
    private TextView tv_home_page_wait_reply_name;

    /**
     * All three constructors run initWidget, so the card is fully wired and starts its count
     * request whether it is built in code or inflated from XML.
     */
    public HomePageCenterInquiryLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public HomePageCenterInquiryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public HomePageCenterInquiryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * Inflating into this view must come first, because every findViewById below searches the
     * freshly added children. Every other method relies on these fields being set here.
     */
    private void initWidget(Context context) {
        inflate(context, R.layout.layout_home_page_center_inquiry, this);
        ll_home_page_wait_inquiry = findViewById(R.id.ll_home_page_wait_inquiry);
        tv_home_page_wait_inquiry_number = findViewById(R.id.tv_home_page_wait_inquiry_number);
        ll_home_page_wait_reply = findViewById(R.id.ll_home_page_wait_reply);
        tv_home_page_wait_reply_number = findViewById(R.id.tv_home_page_wait_reply_number);
        tv_home_page_wait_inquiry_0 = findViewById(R.id.tv_home_page_wait_inquiry_0);
        tv_home_page_wait_reply_0 = findViewById(R.id.tv_home_page_wait_reply_0) ;
        tv_home_page_wait_inquiry_name = findViewById(R.id.tv_home_page_wait_inquiry_name) ;
        tv_home_page_wait_reply_name = findViewById(R.id.tv_home_page_wait_reply_name) ;
        // FILL_AND_STROKE with a 0.9 stroke width draws each glyph slightly thicker, giving a bold
        // look without changing the typeface.
        tv_home_page_wait_inquiry_name.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tv_home_page_wait_inquiry_name.getPaint().setStrokeWidth(0.9f);
        tv_home_page_wait_reply_name.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tv_home_page_wait_reply_name.getPaint().setStrokeWidth(0.9f);
        tv_home_page_wait_inquiry_0.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tv_home_page_wait_inquiry_0.getPaint().setStrokeWidth(0.9f);
        tv_home_page_wait_reply_0.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tv_home_page_wait_reply_0.getPaint().setStrokeWidth(0.9f);
        ll_home_page_wait_inquiry.setOnClickListener(this);
        ll_home_page_wait_reply.setOnClickListener(this);
        getOnlineInquiry();
        // Both badges start hidden. Only the request callback can reveal the inquiry badge, and
        // only an unread event can reveal the reply badge.
        tv_home_page_wait_reply_number.setVisibility(View.GONE);
        tv_home_page_wait_inquiry_number.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view) {
        // The ids are distinct, so at most one of the two branches runs per click.
        if (view.getId() == R.id.ll_home_page_wait_inquiry) {
            // Two gates from CerigincatUtils: if either returns false, the click does nothing and
            // no screen opens.
            if (!CerigincatUtils.isCerigincationing(getContext())) {
                return;
            }
            if (!CerigincatUtils.isCertificationPass(getContext())) {
                return;
            }
            new OnLineInquiryActivity.Builder(getContext())
                    .launch(OnChatModel.ALLINQUIRY.getNameType(), 2);
        }
        if (view.getId() == R.id.ll_home_page_wait_reply) {
            Intent intent = new Intent(getContext(), MyInvitationActivity.class);
            getContext().startActivity(intent);
        }
    }



    /**
     * @return void
     * @Description 获取待接诊问诊数量
     */
    public void getOnlineInquiry() {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // The equals("") and length()==0 tests catch the same case. Together with the null test,
        // any missing or empty doctorId ends the method before any request is built.
        if (userInfo.doctorId == null || userInfo.doctorId.equals("") || userInfo.doctorId.length() == 0) {
            return;
        }
        // The filter covers six chat types from InquiryTypeEnun, so the total counts waiting
        // inquiries across all of them.
        Integer[] typesList = new Integer[]{InquiryTypeEnun.IMAGE_INQUIRY.getChatType(), InquiryTypeEnun.VIDEO_INQUIRY.getChatType()
                , InquiryTypeEnun.ONLINE_SONSULT.getChatType(), InquiryTypeEnun.TELEPHONE_CONSULT.getChatType()
                , InquiryTypeEnun.CONSULT_VIDEO.getChatType(), InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType()};
        // Only one status is requested, the wait-inquiry status. The empty otherStatuses array
        // adds no extra statuses.
        int[] statuses = new int[1];
        statuses[0] = AppointMentEnum.APPOINT_WAIT_INQUITY.getAppintStatus();
        int[] otherStatuses = new int[0];
        HomeFooterOnLineRequest inquiryRequest = new HomeFooterOnLineRequest(userInfo.doctorId, 0, 10, "", typesList, statuses, otherStatuses);
        TitanDoctorNetUtil.getVideoInquiryList(inquiryRequest, new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Only totalCount from the response is used; the returned list itself is ignored
                // here.
                InquiryEntity entity = (InquiryEntity) o;
                if (entity == null) {
                    return;
                }
                // Example: totalCount 3 shows the badge with getCommonUnRead(3) and hides the zero
                // label. 0 hides the badge and shows the zero label. A negative value hides both.
                int totalCount = entity.totalCount;
                if (tv_home_page_wait_inquiry_number != null) {
                    tv_home_page_wait_inquiry_number.setVisibility(totalCount > 0 ? VISIBLE : GONE);
                    tv_home_page_wait_inquiry_0.setVisibility(totalCount == 0 ? VISIBLE : GONE);
                    if (totalCount > 0) {
                        tv_home_page_wait_inquiry_number.setText(MessageCustomUtil.getCommonUnRead(totalCount));
                    }
                }
            }

            @Override
            public void onError(String errorMsg, int errorCode, String paramString) {

            }
        });

    }

    @Subscribe
    public void onEventMainThread(NotifyEvent notyfyEvent) {
        if ("MSG_IM_MESSAGE_UPDATE_UNREAD".equals(notyfyEvent.getMsg())) {
            // The unread count travels in the event's context slot. Any non-Integer payload is
            // dropped.
            if (!(notyfyEvent.getContext() instanceof Integer)) {
                return;
            }
            int count = (int) notyfyEvent.getContext();
            if (tv_home_page_wait_reply_number != null) {
                // Hiding first means a count of 0 leaves the badge hidden. Example: 5 hides it and
                // then shows it again with getCommonUnRead(5). A negative count also ends up
                // shown.
                tv_home_page_wait_reply_number.setVisibility(View.GONE);
            }
            if (count == 0) {
                return;
            }
            if (tv_home_page_wait_reply_number != null) {
                tv_home_page_wait_reply_number.setVisibility(View.VISIBLE);
                tv_home_page_wait_reply_number.setText(MessageCustomUtil.getCommonUnRead(count));
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the unregister in onDetachedFromWindow so the bus never holds a detached
        // view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
