/*
 * Shows a grid of home navigation entries that are fetched from a menu service, and turns a tap on
 * an entry into a screen launch. onResume calls getList, and its success callback passes the list
 * to addRest. addRest keeps only the entries under the PATIENT_MODEL parent, gives each one an
 * icon by its menuId, stores them in homePageList and hands them to the adapter. onItemClick reads
 * the tapped entry back from that same homePageList by position. clickType checks certification
 * and the network, then starts an activity, opens a WebViewActivity with a router path, hands off
 * to the embedded telemedicine layout, or calls the external OnItemListener.
 */
package cn.elbefen.core.view.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.CerigincatUtils;
import cn.elbefen.core.Utils.net.HomePageNavigationUtils;
import cn.elbefen.core.activity.HospitalregistrationActivity;
import cn.elbefen.core.activity.MyVideoListActivity;
import cn.elbefen.core.activity.OnLineInquiryActivity;
import cn.elbefen.core.activity.OnlineConsulActivity;
import cn.elbefen.core.adapter.HomeNavigtionAdapter;
import cn.elbefen.core.common.Constants;
import cn.elbefen.core.module.home.HomeNavigationItem;
import cn.elbefen.core.view.home.inquiry.OnChatModel;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.base.IViewStateChangeListener;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.sso.Activity.LoginActivity;

import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing IViewStateChangeListener lets the host screen trigger a refetch through onResume,
 * and the grid reports its taps to this class as the OnItemClickListener.
 */
public class HomePageNavigationLayout extends FrameLayout implements IViewStateChangeListener, AdapterView.OnItemClickListener {
    private GridView grd_home_page_layout;
    /**
     * Child view from the inflated layout; TELEMEDICINE taps are delegated to it instead of
     * opening a screen here.
     */
    private HomePageTelemedicineLayout home_page_telemedicine;
    /**
     * Holds the filtered entries that now have icons, and is rebuilt on every addRest; onItemClick
     * indexes into it, so it must match what the adapter shows.
     */
    private List<HomeNavigationItem> homePageList = new ArrayList<>();
    private HomeNavigtionAdapter mHomePageNavigtioinAdapter;
    /**
     * Optional; it is used only for MY_DRUG taps when Constants.MyDrugState is false, and while it
     * is null such a tap does nothing.
     */
    private OnItemListener mOnItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }

    public HomePageNavigationLayout(Context context) {
        super(context);
        initUI(context);
    }

    public HomePageNavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public HomePageNavigationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    /**
     * Every constructor calls this. The layout is inflated into this view first, so the
     * findViewById calls can resolve its children. The adapter starts out empty until the first
     * onResume fetch succeeds.
     */
    private void initUI(Context context) {
        inflate(context, R.layout.home_page_navigtion_layout, this);
        grd_home_page_layout = findViewById(R.id.grd_home_page_layout);
        home_page_telemedicine = findViewById(R.id.home_page_telemedicine);
        mHomePageNavigtioinAdapter = new HomeNavigtionAdapter(getContext());
        grd_home_page_layout.setAdapter(mHomePageNavigtioinAdapter);
        grd_home_page_layout.setOnItemClickListener(this);
    }

    /**
     * A null list leaves the current grid unchanged. An empty list hides the whole layout, and
     * a later non-empty list makes it visible again. Errors are ignored, so the previous entries
     * stay on screen.
     */
    private void getList() {
        HomePageNavigationUtils.getMenu(new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Unchecked cast; the service must deliver a List of HomeNavigationItem, or the
                // elements will fail when addRest reads them.
                List<HomeNavigationItem> list = (List<HomeNavigationItem>) o;
                if (list == null) {
                    return;
                }
                if (list.size() == 0) {
                    setVisibility(GONE);
                    return;
                }
                setVisibility(VISIBLE);
                addRest(list);
            }

            @Override
            public void onError(String msg, int code, String body) {

            }
        });
    }

    /**
     * Public, so a caller can also feed a list in directly. Clearing first makes each fetch
     * replace the grid rather than add to it. equals is called on parentId and menuId, so both
     * must be non-null on every item. For example, a list of 5 entries where 3 have the
     * PATIENT_MODEL parent produces a grid of 3 cells.
     */
    public void addRest(List<HomeNavigationItem> list) {
        homePageList.clear();
        for (HomeNavigationItem item : list) {
            Log.d("当前的类型", item.menuId + "======" + item.name + "====" + item.parentId);
            // Entries under any other parent are dropped entirely, so they never appear and can
            // never be clicked.
            if (item.parentId.equals(HomeNavigationEnum.PATIENT_MODEL.getNameType())) {
                // The checks are separate ifs, not else-ifs, so each one runs; a menuId that
                // matches none of them keeps whatever resid it already had.
                if (item.menuId.equals(HomeNavigationEnum.TEXT_INQUIRY.getNameType())) {
                    item.resid = R.drawable.home_inquiry_image;
                }

                if (item.menuId.equals(HomeNavigationEnum.VIDEO_INQUIRY.getNameType())) {
                    item.resid = R.drawable.home_inquiry_video;

                }

                if (item.menuId.equals(HomeNavigationEnum.ONLINE_INQUIRY.getNameType())) {
                    item.resid = R.drawable.home_inquiry_video;

                }

                if (item.menuId.equals(HomeNavigationEnum.ONLINE_CONSULT.getNameType())) {
                    item.resid = R.drawable.home_online_chat_message;

                }

                if (item.menuId.equals(HomeNavigationEnum.HOSPITAL_REGISTRATION.getNameType())) {
                    item.resid = R.drawable.home_hospital_registration;

                }

                if (item.menuId.equals(HomeNavigationEnum.MY_PATIENT_VIDEO.getNameType())) {
                    item.resid = R.drawable.iv_video_item;

                }
                if (item.menuId.equals(HomeNavigationEnum.FLLOW_MANAGER.getNameType())) {
                    item.resid = R.drawable.iv_follow_up_management_item;

                }
                if (item.menuId.equals(HomeNavigationEnum.SAFEGUARD_PLAN.getNameType())) {
                    item.resid = R.drawable.iv_text_item;

                }
                if (item.menuId.equals(HomeNavigationEnum.MY_PATIENT.getNameType())) {
                    item.resid = R.drawable.iv_my_patients_item;
                }
                if (item.menuId.equals(HomeNavigationEnum.MY_PATIENT.getNameType())) {
                    item.resid = R.drawable.iv_my_patients_item;
                }
                if (item.menuId.equals(HomeNavigationEnum.TASK_FEEDBACK.getNameType())) {
                    item.resid = R.drawable.task_tickling;

                }

                if (item.menuId.equals(HomeNavigationEnum.TELEMEDICINE.getNameType())) {
                    item.resid = R.drawable.home_meet_inquiry;

                }

                if (item.menuId.equals(HomeNavigationEnum.QUICKINQUIRY.getNameType())) {
                    item.resid = R.drawable.quick_inquiry;

                }
                if (item.menuId.equals(HomeNavigationEnum.ORC.getNameType())) {
                    item.resid = R.drawable.home_orc_icon;

                }
                if (item.menuId.equals(HomeNavigationEnum.PRESCRIPTTION__LIST.getNameType())) {
                    item.resid = R.drawable.home_prescription_icon;

                }

                if (item.menuId.equals(HomeNavigationEnum.PRESCRIPTTION_CHECK_third.getNameType())) {
                    item.resid = R.drawable.home_precipe_check_icon;

                }


                if (item.menuId.equals(HomeNavigationEnum.ORDER_MANAGER.getNameType())) {
                    item.resid = R.drawable.order_manage;

                }
                if (item.menuId.equals(HomeNavigationEnum.PRESCRIPTTION_CHECK.getNameType())) {
                    item.resid = R.drawable.prescript_self;

                }

                if (item.menuId.equals(HomeNavigationEnum.TWO_WAY_REFERRAL.getNameType())) {
                    item.resid = R.drawable.prescript_self;

                }

                if (item.menuId.equals(HomeNavigationEnum.MY_DRUG.getNameType())) {
                    item.resid = R.drawable.my_drug_icon;

                }

                // Adding the item inside the parent check means only the kept entries reach
                // homePageList, and so only they reach the adapter.
                homePageList.add(item);
            }
        }

        // The adapter receives the filtered list, so grid position N refers to homePageList.get(N)
        // in onItemClick.
        mHomePageNavigtioinAdapter.addRest(homePageList);
    }


    /**
     * Refetching on every resume means menu changes show up when the user returns to the screen,
     * and the visibility rules in getList are applied again.
     */
    @Override
    public void onResume() {
        getList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns early on an empty list or a position past the last index; for example, a size of
        // 4 accepts positions 0 to 3 only.
        if (homePageList.size() == 0) {
            return;
        }
        if (position > homePageList.size() - 1) {
            return;
        }
        HomeNavigationItem item = homePageList.get(position);
        if (item == null) {
            return;
        }
        // Only the menuId is passed on; clickType decides everything from that string.
        clickType(item.menuId);
    }

    /**
     * Taps act only when both certification checks pass; otherwise they are ignored without any
     * message. After that, the network check runs, and then the type is compared against each menu
     * id in turn.
     */
    private void clickType(String type) {
        if (CerigincatUtils.isCerigincationing(getContext())) {
            if (CerigincatUtils.isCertificationPass(getContext())) {
                String cuttentNetwork = NetWorkUtils.getCurrentNetworkType(getContext());
                // When the network type equals this fixed marker, a long toast is shown and
                // nothing is launched.
                if (cuttentNetwork.equals("无")) {
                    Toast.makeText(getContext(), "请链接网络", Toast.LENGTH_LONG).show();
                    return;
                }
                //视频咨询
                if (type.equals(HomeNavigationEnum.VIDEO_INQUIRY.getNameType())) {
                    new OnLineInquiryActivity.Builder(getContext()).launch(OnChatModel.VIDEOINQUIRY.getNameType());
                }
                //在线咨询
                if (type.equals(HomeNavigationEnum.ONLINE_INQUIRY.getNameType())) {
                    new OnLineInquiryActivity.Builder(getContext()).launch(OnChatModel.ONLINEINQUIRY.getNameType());
                }
                //随访管理
                if (type.equals(HomeNavigationEnum.FLLOW_MANAGER.getNameType())) {
                    // Web screens are chosen by a path in the "router" extra; String.format with
                    // no arguments returns the path unchanged.
                    String router = String.format("/follow/followpatient");
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("router", router);
                    getContext().startActivity(intent);
                }

                // 我的患者视频
                if (type.equals(HomeNavigationEnum.MY_PATIENT_VIDEO.getNameType())) {
                    // Only this entry checks login; a user who is not logged in goes to
                    // LoginActivity instead of the video list.
                    if (!ApplicationImpl.getIApplication().getLoginService().isLogin()) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), MyVideoListActivity.class);
                        getContext().startActivity(intent);
                    }

                }

                // 安心计划
                if (type.equals(HomeNavigationEnum.SAFEGUARD_PLAN.getNameType())) {
                    // The tenant id from NetConst is put into the orgId query parameter of the
                    // router path.
                    String router = String.format("/securityprogram/manages?orgId=%s", NetConst.getTenantId());
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("router", router);
                    getContext().startActivity(intent);
                }

                //文字咨询
                if (type.equals(HomeNavigationEnum.TEXT_INQUIRY.getNameType())) {
                    new OnLineInquiryActivity.Builder(getContext()).launch(OnChatModel.IMAGEINQUIRY.getNameType());
                }

                //在线会诊
                if (type.equals(HomeNavigationEnum.ONLINE_CONSULT.getNameType())) {
                    new OnlineConsulActivity.Builder(getContext()).launch();
                }

                //医院挂号
                if (type.equals(HomeNavigationEnum.HOSPITAL_REGISTRATION.getNameType())) {
                    new HospitalregistrationActivity.Builder(getContext()).launch();
                }

                if (type.equals(HomeNavigationEnum.TASK_FEEDBACK.getNameType())) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("router", "/ihc/feedbacklist");
                    getContext().startActivity(intent);

                }

                // No screen is started here; the embedded layout's getHost begins its own
                // asynchronous host and login flow. The null check covers a layout that has no
                // such child.
                if (type.equals(HomeNavigationEnum.TELEMEDICINE.getNameType())) {
                    if (home_page_telemedicine != null) {
                        home_page_telemedicine.getHost();
                    }

                }

                if (type.equals(HomeNavigationEnum.QUICKINQUIRY.getNameType())) {
                    new OnLineInquiryActivity.Builder(getContext()).launch(OnChatModel.QUICKINQUIRY.getNameType());
                }


                if (type.equals(HomeNavigationEnum.ORC.getNameType())) {
                    String router = String.format("/ocr/ocr-template?fromType=1");
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("router", router);
                    getContext().startActivity(intent);

                }
                if (type.equals(HomeNavigationEnum.PRESCRIPTTION__LIST.getNameType())) {
                    String router = String.format("/teleconference/prescription-list");
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("router", router);
                    getContext().startActivity(intent);
                }

                if (type.equals(HomeNavigationEnum.PRESCRIPTTION_CHECK_third.getNameType())) {
                    String router = String.format("/ziang/audit-prescription");
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("router", router);
                    getContext().startActivity(intent);

                }


                if (type.equals(HomeNavigationEnum.PRESCRIPTTION_CHECK.getNameType())) {
                    String router = String.format("/prescribe-audit/index");
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("router", router);
                    getContext().startActivity(intent);

                }


                if (type.equals(HomeNavigationEnum.ORDER_MANAGER.getNameType())) {
                    new OnLineInquiryActivity.Builder(getContext()).launch(OnChatModel.ORDER_MANANGE.getNameType());
                }
                if (type.equals(HomeNavigationEnum.TWO_WAY_REFERRAL.getNameType())) {
                    String router = String.format("/twoway/searchlist");
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("router", router);
                    getContext().startActivity(intent);
                }

                if (type.equals(HomeNavigationEnum.MY_DRUG.getNameType())) {
                    // A static flag chooses the path: when it is true a web page opens, and when
                    // it is false the choice is handed to the registered OnItemListener.
                    if (Constants.MyDrugState) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("router", "/h5/myPharmacy?role=doctor");
                        getContext().startActivity(intent);
                    } else {
                        if (mOnItemListener != null) {
                            mOnItemListener.onItemListener();
                        }
                    }
                }

            }
        }
    }

    private void setThcModel() {


    }


    /**
     * Callback the host implements to handle MY_DRUG taps when Constants.MyDrugState is false.
     */
    public interface OnItemListener {
        void onItemListener();
    }
}
