/*
 * Hosts an Android WebView for the app's H5 pages and exposes this object to page scripts as the
 * JavaScript bridge `_JSBridge`, so pages can drive native headers, loading overlays, storage,
 * pickers and screen navigation. Each constructor stores the activity, view and routing input,
 * then calls initData to build and load the start URL and initWebView to configure settings, page
 * clients and the bridge. The page clients keep `appOrigin` current, and most bridge methods that
 * hand out data or open screens return at once when it is false. Bridge calls arrive off the main
 * thread, so UI work is posted to `mHandler`. Results such as picked files, scan outcomes and
 * dialog choices come back through public methods that the host calls.
 */
package cn.elbefen.framework.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.elbefen.declare.api.IAppCallPhoneService;
import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.data.NotifyEventContentObject;
import cn.elbefen.declare.data.PreSwitchFragmentEvent;
import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.declare.util.CheckPermissionUtil;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.framework.Glide.GlideLoadEngine;
import cn.elbefen.framework.R;
import cn.elbefen.framework.activity.ScanActivity;
import cn.elbefen.framework.entity.H5NeedUserInfoBean;
import cn.elbefen.framework.entity.Reject;
import cn.elbefen.framework.entity.ScanCheckBean;
import cn.elbefen.framework.event.HEvent;
import cn.elbefen.framework.imageviewer.ImageViewerActivity;
import cn.elbefen.framework.pdf.PdfActivity;
import cn.elbefen.framework.utils.CheckPermissionUtils;
import cn.elbefen.framework.utils.Constants;
import cn.elbefen.framework.utils.FraceTimeUtils;
import cn.elbefen.framework.utils.SpeechUtils;
import cn.elbefen.framework.utils.WebVideUtils;
import cn.elbefen.framework.utils.WordDownUtils;
import cn.elbefen.framework.view.ChatRefuseDialog;
import cn.elbefen.framework.view.WordDownDialog;
import cn.elbefen.sso.Activity.ChangePwdActivity;
import cn.elbefen.sso.Activity.LoginActivity;
import cn.elbefen.sso.event.ScanCheckEvent;
import cn.elbefen.sso.utils.SsoNetUtil;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;
import com.tencent.qcloud.tim.uikit.utils.TimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the refusal-dialog listener so the shared dialog opened by reject() reports back to
 * this object through onCancle and onSure.
 */
public class WebViewBusiness implements ChatRefuseDialog.OnChatRefuseListener{

    public static final String TAG = "WebViewBusiness";
    /**
     * Host activity used to start screens, request permissions, reach the window decor for the
     * loading overlay and read the bridge script from assets.
     */
    private Activity context;
    private WebView webView;
    /**
     * Guards injectNativeJs so the bridge script is evaluated once per load; initData resets it to
     * false before loading a built URL.
     */
    private boolean injectNativeJs = false;
    /**
     * Loading overlay, built lazily by the first showLoading and reused afterwards; only its
     * attachment to the decor view changes.
     */
    private RelativeLayout loadingView = null;
    private WebViewImplement webViewImplement;
    /**
     * Request code used when push and the SceneWebView route start a child WebViewActivity for a
     * result.
     */
    public static final int REQ_CODE_OPEN_BRIDGE_PAGE = 33;
    public static final int RESULT_CODE_PREVIOUS_URL = 34;
    /**
     * Intent extra keys shared with WebViewActivity; push and nativeRoute put the route under
     * INTENT_EXTRA_KEY_ROUTER and the page store under INTENT_EXTRA_KEY_DATA.
     */
    public static final String INTENT_EXTRA_KEY_ROUTER = "router";
    public static final String INTENT_EXTRA_KEY_DATA = "data";
    public static final String INTENT_EXTRA_KEY_COMPLETION_ROUTER = "completion_router";
    public static final String INTENT_EXTRA_IS_NOMAL = "isNomal";
    public static final String INTENT_EXTRA_IS_MEET = "isMeet";
    public static final String INTENT_EXTRA_KEY_FROM = "from";
    public static final String INTENT_EXTRA_RESULT_KEY_JSRETURN_PARAMS = "js_return_params";
    public static final String INTENT_EXTRA_RESULT_KEY_URL = "inital_url"; //用于打开的web页面供加载调用
    public static final String INTENT_EXTRA_KEY_HOME_IS_VIDEO_TEXT = "INTENT_EXTRA_KEY_HOME_IS_VIDEO_TEXT"; //用于判断视频图文WebViewActivity

    public static final String INTENT_EXTRA_KEY_VISIT_NUMBERS = "visitNumbers";


    /**
     * Route templates from here on are relative paths that initData appends to an H5 base URL;
     * callers fill the %s and %d slots with String.format, e.g. DOCTOR_DETAIL with doctorId 42
     * gives /doctor-detail?doctorId=42.
     */
    public static final String INTENT_ADDRESS_KAICHUFANG =   "/ziang/supplier?prescribeInfo=%s";
    //驳回医院
    public static final String INTENT_TW_FORWARD_IN = "/prescribe/rejectedinhospitals?prescribeInfo=%s";
    public static final String INTENT_TW_FORWARD_IN_JD = "/ziang/western-medicine-reject?prescribeInfo=%s";
    /**
     * Decides which reject event onSure posts: 2 posts the waiting-list event, 1 posts the
     * in-consultation event, and any other value posts none.
     */
    private   int isHome ;
    public static final String INTENT_ADDRESS_KAICHUFANG_XIANGQINGBOHUI = "/prescribe/prescriptiondetails?prescribeInfo=%s&messageInfo=%s";
    //医师端开处方-->京东/商圈  商城
    public static final String INTENT_ADDRESS_KAICHUFANG_XIANGQINGBOHUI_NEW = "/ziang/western-medicine-view?prescribeInfo=%s&messageInfo=%s";
    //就诊中的进入路由
    public static final String INTENT_ADDRESS_XIEBINGLI = "/medicalrecords/diagnoses?dptId=%s&visitNumber=%s&patientId=%s&orgId=%s&token=%s&doctorId=%s&groupId=%s";
    // 健康关注 表单模板
    public static final String QUESTION_ENTTER_LIST = "/h5/questionnaireList?visitNumber=%s&toAccount=%s&groupId=%s&patientId=%s&doctorId=%s";
    // 健康关注 表单模板 详情
    public static final String QUESTION_DETAILL = "/h5/survey-view?businessId=%s&flag=%s&patientId=%s&businessName=%s";

    //分享医生名片
    public static final String SEND_DOCTOR_CARD = "/h5/searchDoctor?toAccount=%s&groupId=%s";
    //分享聊天消息
    public static final String MESSAGE_IMSUMMARY = "/h5/imsummary?visitNumber=%s&visitType=%d&orgId=%s&fromType=%d";
    //分享我的随笔
    public static final String MESSAGE_SEND_ESSAY = "/article/search?everJK=9kpm6uxn6u9&groupId=%s&patientId=%s";
    //查看随笔详情
    public static final String MESSAGE_LOOK_ESSAY = "/article/detail?everJK=wdr7nqxis0h&id=%s";
    //上传图片报告
    public static final String UPLOAD_IMAGE_REPORT = "/reportInfo/save?fileId=%s&patientId=%s";
    //图片报告列表
    public static final String IMAGE_REPORT_LIST = "/media/list?groupId=%s&patientId=%s&doctorId=%s&businessType=%d";
    // 医生续约
    public static final String DOCTOR_REGISTER = "/doctor-apply/register?tenantId=%s&doctorId=%s";
    // 开处方记录
    public static final String INTENT_ADDRESS_MEDICALRECORDS_JILU = "/mypatient/medicalrecords?everJK=wldtdowhma&patientId=%s&selectType=%s";
    public static final String INTENT_ADDRESS_MEDICALRECORDS_JILU_FROM_SEARCH = "/mypatient /medicalrecords?everJK=wldtdowhma&type=0&patientId=%s";
    public static final String INTENT_ADDRESS_MEDICALRECORDS_XIANGQING = "/mypatient/recordsdetail?visitNumber=%s&everJK=4p3yhv3kbgr&patientId=%s&selectType=%s&orgId=%s&orderNo=%s&visitType=%s&id=%s&doctorId=%s&isFirstEnter=1&isOrderManage=%s";
    //图文问诊历史记录
    public static final String INTENT_ADDRESS_TUWENJILU = "/snapshot/index?groupId=%s&roleId=%s&everJK=fh1wfr6btfd";
    public static final String INTENT_ADDRESS_TELETEXT_IM = "/snapshot/index?token=%s&groupId=%s&roleId=%s";
    public static final String DOCTOR_DETAIL = "/doctor-detail?doctorId=%s";

    public static final String INTENT_FOLLOW_HOME = "/follow/followpatient";
    public static final String INTENT_FOLLOW_TEMPLATE = "/follow/followtemplate?patientId=%s&patientName=%s&patientDeptIds=%s&patientDeptNames=%s&visitNumber=%s";
    public static final String INTENT_PRECONSULTATION_DETAIL = "/h5/preconsultation?groupId=%s&questionId=%s&questionName=%s&toAccount=%s&visitNumber=%s&isView=%s&templateId=%s&visitType=2";
    public static final String INTENT_SECURITY_PROGRAM = "/securityprogram/list?dptId=%s&groupId=%s&orgId=%s&toAccount=%s&tenantId=%s&patientId=%s&setMealType=%s";
    public static final String INTENT_SECURITYPROGTAM_MANAGES = "/securityprogram/manages?orgId=%s";
    public static final String TRANSFER_ADDRESS_BOOK = "/twoway/transfer-out-doctor";
    public static final String INTENT_SECURITY_MEDICAL_RECORD = "/mypatient/mymedicalrecord?visitNumber=%s&patientName=%s&ageShow=%s&gender=%s&orgId=%s";

    public static final String HOME_LIST_TIMEOUT_TASK = "/ihc/tasklist?everJK=3cmgotgod1r&executorIds=%s";
    public static final String HOME_LIST_PATIENTID = "/ihc/patientdetail?patientId=%s&executorIds=%s&tenantId=%s&doctorId=%s&orderId=%s&mFrom=%s";
    public static final String HOME_LIST_IHC_DETAIL = "/ihc/taskdetail?taskId=%s&everJK=ctuxz31hr9f&executorIds=%s";
    /**
     * Has no placeholders, so it is used as is without String.format.
     */
    public static final String HOME_LIST_COUNT = "/analysis/list";//首页列表调整接口
    public static final String INTENT_SECURITY_PROGRAM_DETAIL_NEW = "/securityprogram/securitydetail?id=%s&setMealType=%s&patientId=%s&groupId=%s&orgId=%s&dptId=%s&toAccount=%s";

    public static final String HOME_PRESCRIPTTION__LIST ="/teleconference/prescription-list";//会诊处方
    public static final String PRESCRIPTTION_CHECK ="/ziang/audit-prescription";
    public static final String PRESCRIPTTION_CHECK_SELF = "/prescribe-audit/index";
    public static final String MINE_QUICK_REPLY = "/fastReply/home?everJK=r8vac4o1ajb";
    public static final String UPDATE_VERSION = "/version/index";
    public static final String ADD_QUICK_REPLY = "/fastReply/savegroup?obj=%s&everJK=sca33lnkbf9";
    public static final String MEET_VIDEO = "/teleconference/my-conference";
    public static final String IMAGE_ORC = "/ocr/ocr-template?ocrUrl=%s";
    public static final String IMAGE_ORC_HOME = "/ocr/ocr-template?fromType=1";
    public static final String INTENT_OCR_JIANYAN = "/ocr/previewInspection?fileId=%s&id=%s";
    public static final String INTENT_OCR_JIANCHA = "/ocr/previewCheck?fileId=%s&id=%s";
    /**
     * Ends with an open `shopId=` and no placeholder, so a caller appends the id itself instead of
     * formatting.
     */
    public static final String GOODS_INDEX = "/goods/index?shopId=";
    public static final String PLAN_TASK = "/ihc/taskdetail?taskId=%s";
    public static final String MEMBER_DIVIDE_GROUP = "/group/panel/list";
    /**
     * The count slot is %d, so String.format needs an integer argument there; a String throws
     * IllegalFormatConversionException.
     */
    public static final String MEMBER_send_group_message = "/group/message/create?name=%s&id=%s&count=%d";
    public static final String MEMBER_other_add_group = "/group/panel/addbypanel?name=%s&id=%s";
    public static final String MEMBER_look_patient_add_group = "/group/panel/addbydisease?name=%s&id=%s";
    public static final String MEMBER_update_GROUP_name= "/group/panel/create?name=%s&id=%s&orgin=native";
    public static final String MEMBER_PLAM="/ihc/templatedetail?id=%s";
    public static final String AGREE = "/agreement/doctorLicenseAgreement";
    public static final String privacyPolicy = "/agreement/doctorPrivacyPolicy";
    public static final String DRUGDETAIL = "/h5/drugDetail";
    public static final String HOME_TASK_FEEDBACK ="/ihc/feedbacklist";
    public static final String INQUIRY_REMIND = "/ihc/reminderlist?patientId=%s&tenantId=%s&patientName=%s&everJK=iqmd743m7i";
    public static final String QUESTION_PATIENTSING="/h5/patientsigns?formId=%s&fromType=im&patientId=%s";
    //转诊url  追加 visitNumber
    public static final String REFERRAL_URL_SUFFIX="/twoway/searchlist";
    public static final String  LONG_MEET = "/tele-conference-service?patientId=%s&groupId=%s";
    public static final String  LONG_MEET_PATIENT = "/tele-conference-service/tele-conference-service-disease?patientId=%s&groupId=%s&id=%s&scene=im";
    public static final String  LONG_MEET_DOCTOR = "/tele-conference-service/tele-conference-service-doctor?patientId=%s&groupId=%s&id=%s&scene=im";
    public static final String  MEET_CHOOSE_DOCTOR = "/teleconference/choose-doctor?pageType=isNormal&isInvite=1&consultationId=%s&meetingNumber=%s&meetingType=%s";
    public static final String  MEET_CHECK_APPLY = "/teleconference/add-conference?id=%s&isView=1&isDoctorView=1";
    public static final String  STATISTICSEXPERT = "/h5/statisticsExpert";
    public static final String STATISRICSSALE = "/h5/statisticsSale";
    /**
     * initData checks for this path and skips the time stamp and token for it.
     */
    public static final String MYPHARMACY = "/h5/myPharmacy?role=doctor";

    /**
     * Set by getUserInfo from the login model before any override, and read by the SceneLogin
     * route to pick the meeting login; it stays null until a page has called getUserInfo.
     */
    public String  currentTenantId;
    /**
     * Set by push to the time of the latest push call from the page.
     */
    private long mJsCallPreTime = 0;
    /**
     * Set by the page-load error callbacks; while it is true, reaching progress 100 does not
     * enable the H5 back handling.
     */
    private boolean mLoadError = false;
    /**
     * 页面跳转的地址
     */
    private String initial_load_url = null;
    private String data;
    private String router;
    private boolean isH5App; // 是否为中台的H5访问应用
    private boolean isH5AppTabBar; // 是否从底部Tab打开的中台H5应用
    private int isFullPath=0;// 为1时router即为完整地址，直接加载
    /**
     * Written on the main thread by initData and onPageStarted and read by bridge methods on the
     * WebView's script thread, so changes must be visible across threads.
     */
    private volatile boolean appOrigin = false;// 当前页面是否来自应用自己的H5域名，只有这时才开放桥接和token

    /**
     * Static, so one listener serves every instance and the last one set replaces any earlier one.
     */
    private static OnVideoPlayH5Listener mOnVideoPlayH5Listener;
    private String _backEventJsCall;// 该地方实际上已经不用了这里

    /**
     * Receives the JSON text of the SencePlayVideo route through playVideo.
     */
    public interface OnVideoPlayH5Listener{
        void onVideoPlayH5(Context context, String strJson);
    }

    /**
     * Called by startVideo for the SenceSelectVideo route; the result returns through the static
     * setOnVideo.
     */
    public interface OnVideoListener{
        void onVideo(Context context);
    }
    private static OnVideoListener mOnVideoListener;

    /**
     * Full-route constructor: the fields must be set before initData reads them, and isFullPath 1
     * makes the router load unchanged. initData issues the first load before initWebView installs
     * the settings and clients.
     */
    public WebViewBusiness(Activity context, WebViewImplement webViewImplement, WebView webView, String data, String router, int isHome,int isFullPath)
    {
        this.context =context;
        this.webViewImplement =webViewImplement;
        this.webView = webView;
        this.data = data;
        this.router = router;
        this.isHome = isHome;
        this.isFullPath = isFullPath;
        initData();
        initWebView();
    }

    /**
     * Constructor for H5 application pages; data is empty, so injectNativeJs evaluates getStore()
     * with no argument, and isFullPath keeps its default 0.
     */
    public WebViewBusiness(Activity context, WebViewImplement webViewImplement, WebView webView, String router, boolean isH5App) {
        this.context = context;
        this.webViewImplement = webViewImplement;
        this.webView = webView;
        this.data = "";
        this.router = router;
        this.isHome = 0;
        this.isH5App = isH5App;
        initData();
        initWebView();
    }

    /**
     * Same as the H5 application constructor, plus a tab-bar flag that makes initData append
     * `&isFromTabBar=true` to the built URL.
     */
    public WebViewBusiness(Activity context, WebViewImplement webViewImplement, WebView webView, String router, boolean isH5App,boolean isH5AppTabBar) {
        this.context = context;
        this.webViewImplement = webViewImplement;
        this.webView = webView;
        this.data = "";
        this.router = router;
        this.isHome = 0;
        this.isH5App = isH5App;
        this.isH5AppTabBar =isH5AppTabBar;
        initData();
        initWebView();
    }

    /**
     * 加载子页面
     */
    public void initData() {
        // A null router loads nothing and skips the origin update at the end, so appOrigin keeps
        // its prior value.
        if (router == null) {
            return;
        }else{
            // A router starting with "http" (so "https" too) or a full-path flag of 1 is loaded
            // exactly as given, with no host, time stamp or token added.
            if((router.length() >= 4 && router.substring(0,4).equals("http")) || isFullPath == 1 ){
                Log.d("WebBridge", "load_url1->" + initial_load_url);
                webView.loadUrl(router);
            }else{
            // The router cannot be null in this branch; an empty router becomes "/" so the built
            // URL is the bare base address.
            router = (router == null || router.length() == 0) ? "/" : router;
            // Reads the session token from the login service, so a logged-in UserInfo must exist
            // before a relative route is built.
            String token = ((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo()).token;

            String load_url = null;
            // Picks the base host: H5 application routes containing "/web/" use getHH5Url2, other
            // application routes getHH5Url, and ordinary routes getBaseH5Url; e.g.
            // "/follow/followpatient" on an ordinary page becomes getBaseH5Url() +
            // "/follow/followpatient".
            if(isH5App){
                if(router.contains("/web/")){
                    load_url = String.format("%s%s", NetConst.getHH5Url2(), router);
                }else {
                    load_url = String.format("%s%s", NetConst.getHH5Url(), router);
                }
            }else{
                load_url = String.format("%s%s", NetConst.getBaseH5Url(), router);
            }

            // Any teleconference path switches to the meeting token and rebuilds the URL from the
            // router on the meeting base host, discarding the host chosen above.
            if(load_url.contains("/teleconference/my-conference")||load_url.contains("/teleconference/opinion-conference/")
                    ||load_url.contains("/teleconference/join-conference")||load_url.contains("/teleconference/report-detail")||load_url.contains("/teleconference/upload-report")
                    ||load_url.contains("/teleconference/upload-dicom")||load_url.contains("/teleconference/choose-diagnosis")
                    ||load_url.contains("/teleconference/choose-doctor")||load_url.contains("/teleconference/add-conference")
                    ||load_url.contains("/teleconference/my-conference")||load_url.contains("/teleconference/add-conference")
                    ||load_url.contains("/teleconference/choose-doctor?")||load_url.contains("/teleconference/upload-report")){
                token = ((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo()).meetToken;
                load_url = String.format("%s%s", NetConst.getBaseMeetH5Url(), router);
            }

            //我的药房不需要拼接时间戳和token
            if(!load_url.contains(MYPHARMACY)){
                // Chooses the separator from whether the URL already has a query: "/h5/drugDetail"
                // gets "?time=T&token=X", while "/doctor-detail?doctorId=42" gets
                // "&time=T&token=X". The token is URL-encoded and T is the current epoch
                // milliseconds.
                if (WebViewRouteHelper.ifUrlContainerParams(load_url)) {
                    load_url = String.format("%s&time=%s&token=%s", load_url, String.valueOf(System.currentTimeMillis()), URLEncoder.encode(token));
                } else {
                    load_url = String.format("%s?time=%s&token=%s", load_url, String.valueOf(System.currentTimeMillis()), URLEncoder.encode(token));
                }
            }
            // Appends with '&' because by now the URL always has a query, either from the
            // time/token step or, for the pharmacy route, from its own "?role=doctor".
            if(isH5App && isH5AppTabBar){
                load_url = String.format("%s&isFromTabBar=true", load_url);
            }

            // Reset so the bridge script is injected again once the new page's progress passes the
            // threshold.
            injectNativeJs = false;
            initial_load_url = load_url;
            Log.d("WebUrl","load_url->" + initial_load_url);
            //许可协议与隐私政策
            if (load_url.contains("agreement/doctorLicenseAgreement")){
                webView.loadUrl("https://h5.example/web/app/#/agreement/doctorLicenseAgreement");
            }
            else if(load_url.contains("agreement/doctorPrivacyPolicy")){
                webView.loadUrl("https://h5.example/web/app/#/agreement/doctorPrivacyPolicy");
            }else {
                webView.loadUrl(load_url);
            }
            }
        }
        // Checks whatever getUrl reports right after loadUrl; onPageStarted recomputes the flag
        // from the URL actually being loaded.
        appOrigin = isAppOrigin(webView.getUrl());
    }

    /**
     * 页面是否来自应用自己的H5域名：租户域名、会诊域名或内置协议页的域名
     */
    private static boolean isAppOrigin(String url) {
        Uri uri = Uri.parse(url == null ? "" : url);
        String origin = uri.getScheme() + "://" + uri.getAuthority() + "/";
        return NetConst.getBaseH5Url().startsWith(origin) || NetConst.getBaseMeetH5Url().startsWith(origin)
                || "https://h5.example/".equals(origin);
    }

    /**
     * 返回H5页面初次的跳转路由
     * @return
     */
    public String initial_url() {
        return this.initial_load_url;
    }

    /**
     * Request code handed to Matisse and checked again in resultForSelectPic.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Stores the callback from the older openFileChooser overloads.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; it must be answered once, with files or null, so
     * the page's file input can open again, and it is set to null after answering.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * First accept type from the page's file input; a value containing "video" switches the picker
     * to MP4 video, anything else to images.
     */
    private String fileChooserType;

    /**
     * Configures the view once per instance: user agent, settings, cache and debugging, the chrome
     * and page clients, and finally the bridge object.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView()
    {
        //这个是系统默认的userAgentString
        final String userAgentString = webView.getSettings().getUserAgentString();
        String userAgent = userAgentString;
        // Appends the app marker to the system user agent only when it is absent, so page scripts
        // can recognise the host and the marker is never doubled.
        if (!userAgentString.contains("elbefen")) {
            userAgent = userAgentString.concat(" ").concat("elbefen");
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        webView.getSettings().setAllowFileAccess(true);// 设置可以访问文件
        webView.getSettings().setBuiltInZoomControls(true);
        // Always loads from the network and never from the HTTP cache, so the time-stamped H5
        // pages are fetched fresh.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);//设置是否使用WebView推荐使用的窗口
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setUserAgentString(userAgent);

        if(Constants.isH5App){
            webView.getSettings().setAllowContentAccess(true);
        }else {
            webView.clearCache(true);
        }
        webView.getSettings().setAppCacheEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is turned on only when the app's FLAG_DEBUGGABLE
            // bit is set, i.e. for debuggable builds.
            WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Injection is requested at every progress step above 40 (41, 60, 100 …), and the
                // injectNativeJs flag makes every request after the first do nothing.
                if (newProgress > 40) {
                    injectNativeJs();
                }
                // backJsCallUseH5 is a global flag shared by every page, so the last page to
                // finish or fail decides its value.
                if (newProgress >= 100) {
                    if (!mLoadError) {
                        // javascript调用原生回调
                        Constants.backJsCallUseH5 = true;
                    }
                }
            }

            // 输出 H5 页面 console.log 的内容
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("BusinessWebView", "[" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "(" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //判断标题 title 中是否包含错误信息，如果包含则设置加载失败并加载空白页
                Log.d("BusinessWebView1",title);
                // Below Android 6.0 an error page is recognised by keywords in its title; it is
                // then replaced by a blank page and marked as a load error.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // android 6.0 以下通过title获取
                    if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("找不到网页") || title.contains("网页无法打开")) {
                        view.loadUrl("about:blank");
                        mLoadError = true;
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Lollipop and newer pass the accept types; the callback is kept until a result or
                // a permission denial answers it, and returning true tells the WebView that the
                // app will call it.
                fileChooserType = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    fileChooserType = fileChooserParams.getAcceptTypes()[0];
                }
                mUploadCallbackAboveL = filePathCallback;
                checkPermission();
                return true;
            }

            // Older WebView releases call these non-public overloads by name, so they have no
            // @Override; each stores the single-file callback and starts the same permission
            // check.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                fileChooserType = "";
                mUploadMessage = uploadMsg;
                checkPermission();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType) {
                fileChooserType = "";
                mUploadMessage = uploadMsg;
                checkPermission();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                fileChooserType = "";
                mUploadMessage = uploadMsg;
                checkPermission();

            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The overlay shown by onPageStarted is removed when the page finishes; both use
                // the same handler queue, so show and dismiss run in call order.
                dismissLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recomputed before the page's scripts run, so bridge calls from a page on another
                // host are refused. showLoading("") fails JSON parsing, which leaves the title
                // null and hides the hint text.
                appOrigin = isAppOrigin(url);
                showLoading("");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.d("BusinessWebView2",errorCode + "===" + description + "===" + failingUrl);
                // Marks the load as failed and disables H5 back handling; up to Android 6.0 the
                // error page is also replaced by a blank page.
                mLoadError = true;
                Constants.backJsCallUseH5 = false;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ) {
                    view.loadUrl("about:blank");
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.d("onReceivedSslError",view.getUrl());
                Constants.backJsCallUseH5 = false;
                ToastUtil.toastLongMessage("证书异常");
                view.loadUrl("about:blank");
            }
        });

        // Register JavaScriptInterface
        webView.addJavascriptInterface(this,"_JSBridge");
    }

    // 将会诊token写入h5的localStorage
    public void writeData(){
        // Runs only for app-origin pages. URLEncoder turns quotes into %27, so the encoded meeting
        // token cannot end the single-quoted script string. KitKat and newer use
        // evaluateJavascript, older releases a javascript: URL.
        if (!appOrigin) return;
        String touKen = URLEncoder.encode(((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo()).meetToken);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("window.localStorage.setItem('token','"+touKen+"');",null);
        } else {
            webView.loadUrl("javascript:localStorage.setItem('token','"+touKen+"');");

        }
    }

    private void checkPermission(){
        // Both camera and storage must be granted before the picker opens; otherwise permissions
        // are requested with code 300, and the host must pass the outcome to
        // onInputActionSendPicture(boolean).
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            onInputActionSendPicture();
        } else {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);
        }
    }

    /**
     * Entry point after the permission request. On denial the pending Lollipop callback is
     * answered with null and cleared so the page's file input is not left waiting.
     */
    public void onInputActionSendPicture(boolean hasPermission) {
        if (hasPermission) {
            onInputActionSendPicture();
        } else {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
        }
    }

    private void onInputActionSendPicture() {
        // requestCode 1 selects images and 2 selects video, and it is passed to forResult along
        // with FILECHOOSER_RESULTCODE. The filters limit choices to MP4, or to JPEG, PNG and GIF;
        // their filter() returns no cause for any item, so only the type sets restrict the choice.
        int requestCode = 1;
        Set<MimeType> mediaTypes;
        Filter filter;
        if(!TextUtils.isEmpty(fileChooserType) && fileChooserType.contains("video")){
            requestCode = 2;
            mediaTypes = MimeType.ofVideo();
            filter = new Filter() {
                @Override
                protected Set<MimeType> constraintTypes() {
                    return new HashSet<MimeType>() {
                        {
                            add(MimeType.MP4);
                        }
                    };
                }

                @Override
                public IncapableCause filter(Context context, Item item) {
                    return null;
                }
            };
        }else{
            mediaTypes = MimeType.ofImage();
            filter = new Filter() {
                @Override
                protected Set<MimeType> constraintTypes() {
                    return new HashSet<MimeType>() {
                        {
                            add(MimeType.JPEG);
                            add(MimeType.PNG);
                            add(MimeType.GIF);
                        }
                    };
                }

                @Override
                public IncapableCause filter(Context context, Item item) {
                    return null;
                }
            };
        }

        // Single-choice picker with a camera tab; captures are saved through the FileProvider
        // authority "<package>.provider", which must match the provider declared for the app.
        Matisse.from(context)
                .choose(mediaTypes,false)
                .capture(true) //open : 有一个选项卡相机
                .captureStrategy(new CaptureStrategy(true,NetConst.getPackageName()+".provider"))
                .countable(true) // changes the display mode of thumbnails on Matisse's internal representation to the number of check boxes.
                .maxSelectable(1) //最大选择图片的张数
                .addFilter(filter)
                .showSingleMediaType(true) // 只显示一种媒体类型
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 限制为竖屏
                .thumbnailScale(0.87f) //缩放比
                .imageEngine(new GlideLoadEngine())
                .forResult(FILECHOOSER_RESULTCODE,requestCode);
    }

    /**
     * Only FILECHOOSER_RESULTCODE is handled; the selected URIs, or null when none came back, go
     * to the pending callback, which is then cleared so a later chooser gets a fresh one.
     */
    public void resultForSelectPic(int requestCode, Uri[] results){
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Android Lollipop Native Choose Picture
            if (mUploadCallbackAboveL != null) {
                if (results != null) {
                    mUploadCallbackAboveL.onReceiveValue(results);
                    mUploadCallbackAboveL = null;
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
            }
        }
    }


    /**
     * 注入原生的方法
     */
    private void injectNativeJs() {
        // Evaluates the asset script, then in its callback sets getStore from data and finally
        // runs init, so the store exists before the bridge starts. data is spliced in as raw
        // script, so it must be a JSON literal or empty ("" gives getStore()). The "javascript:"
        // prefix parses as a statement label and does not affect the script.
        if (!injectNativeJs) {
            // 1、注入Android Native 系统的Js方法
            String js = readString("html/js/Android.js");
            js = "javascript:" + js;
            webView.evaluateJavascript(js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // 注入页面的store数据
                    webView.evaluateJavascript("window.__JSBridgeGetSystemDefaultInfo.getStore = window.__JSBridgeGetSystemDefaultInfo.getStore(" + data + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (value == null) {
                                value = "";
                            }
                            Log.d("WebBridge:", value);
                        }
                    });
                    // 2、Andorid Native JS Bridge 初始化
                    webView.evaluateJavascript("window.setJSBridge.init()", null);
                }
            });
        }
        // Set after every call, including the first one that starts the asynchronous evaluation,
        // so only one injection is started per load.
        injectNativeJs = true;
    }

    private Activity context() {
        return context;
    }


    /**
     * 返回H5的该页面以点击返回时所需要call的js内容
     *
     * @return
     */
    public String getBackEventJsCall(){
        return _backEventJsCall;
    }

    /**
     * Bridge methods run off the main thread, so the title change is posted to mHandler before it
     * reaches the view layer.
     */
    @JavascriptInterface
    public void setTitle(final String param){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                webViewImplement.setTitle(param);
            }
        });
    }

    @JavascriptInterface
    public void storeEvent(String param) {

    }

    /**
     * Returns null to non-app-origin pages. currentTenantId is recorded before the teleconference
     * routes replace tenantId on the model with a fixed value. Only the fields copied into
     * H5NeedUserInfoBean are serialised with Gson and returned as JSON text.
     */
    @JavascriptInterface
    public String getUserInfo() {
        if (!appOrigin) return null;
        UserInfo model = (UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        currentTenantId = model.tenantId;
        Log.d("当前的值是1",currentTenantId+"====");
        if(router.contains("/teleconference/my-conference")||router.contains("/teleconference/add-conference")
                ||router.contains("/teleconference/choose-doctor?")){
            model.tenantId = "1006";
        }
        model.baseUrl =  ApplicationImpl.getGlobalFilePath();
        H5NeedUserInfoBean bean = new H5NeedUserInfoBean();
        bean.setDisplayName(model.displayName);
        bean.setDoctorId(model.doctorId);
        bean.setLoginTime(model.loginTime);
        bean.setClinicId(model.clinicId);
        bean.setClinicName(model.clinicName);
        bean.setToken(model.token);
        bean.setTenantId(model.tenantId);
        bean.setTemplateId(model.templateId);
        bean.setBaseUrl(model.baseUrl);
        bean.setDocAccountId(model.docAccountId);
        String info = GsonUtil.GsonString(bean);
        Log.d("WebViewBusiness", "getUserInfo = " + info);
        return info;
    }

    @JavascriptInterface
    public String getSystemInfo() {
        return "{"
                + "\"terminal\":\"Android\","
                + "\"platform\":\"native\","
                + "\"fullScreen\":" + Boolean.FALSE

                + "}";
    }


    @JavascriptInterface
    public void push(final String params) {
        if (!appOrigin) return;
        mJsCallPreTime = System.currentTimeMillis();
        if (!webViewImplement.push(params)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(params);
                        String targetPath = jsonObject.optString("path");
                        String targetData = jsonObject.optString("store");
                        int hideNavibar = jsonObject.has("hide_navibar") ? jsonObject.optInt("hide_navibar") : 0;
                        int full_path=jsonObject.has("full_path") ? jsonObject.optInt("full_path") : 0;//为1时path为完整地址

                        if (targetPath != null) {
                            Intent intent = new Intent(context(), WebViewActivity.class);
                            intent.putExtra(INTENT_EXTRA_KEY_ROUTER, targetPath);
                            intent.putExtra(INTENT_EXTRA_KEY_DATA, targetData == null ? "" : targetData);
                            intent.putExtra("hideNavBar", hideNavibar);
                            intent.putExtra("isFullPath", full_path);
                            intent.putExtra("isNursingMsg", Constants.isH5App);
                            context().startActivityForResult(intent, REQ_CODE_OPEN_BRIDGE_PAGE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void pop(final String params) {
        if (!appOrigin) return;
        //page works completed.
        Log.d("结束的时候调用的参数",params+"=====");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if("undefined".equals(params)){
                        webViewImplement.pop(params);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(params);
                    //发消息
                    String sceneEvent = jsonObject.optString("sceneEvent");
                    if (sceneEvent != null){
                        if (sceneEvent.equals("onMedicalRecordComplete")){
                            EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_PRESCRIBING", ""));
                        }
                        else if (sceneEvent.equals("onRevokeComplete")){
                            EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_REVOKE", jsonObject.optString("data")));
                        }
                        else if (sceneEvent.equals("onPreConsultationSendComplete")){
                            EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_PRECONSULTATION_FINISH", ""));
                        }

                    }

                        // isFinished为1，或者没有isFinished时关闭这个页面
                        if (jsonObject.has("isFinished") ){
                            int isFinished = jsonObject.getInt("isFinished");
                            if (isFinished == 1) {
                                webViewImplement.pop(params);
                            }
                        }

                        if (!jsonObject.has("isFinished")) {
                            webViewImplement.pop(params);
                        }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @JavascriptInterface
    public void pushHeaderLeftBtn(final String params) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                webViewImplement.pushHeaderLeftBtn(params);

            }
        });
    }

    @JavascriptInterface
    public void pushHeaderRightBtn(final String params) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                webViewImplement.pushHeaderRightBtn(params);

            }
        });
    }

    @JavascriptInterface
    public void addHeaderSearchView(String params) {



    }
    @JavascriptInterface
    public void removeHeaderSearchView(String params) {



    }
    /**
     * the mehtos to show photoview
     * @param params json format string like : {"default":0, "imageList":["...img1.jpg","...img2.jpg"], "messageList":[{"name":"","size":0,"url":"","mediaType":0}]}
     */
    @JavascriptInterface
    public void imageCollectionShow(final String params) {
        if (!appOrigin) return;
        Log.d(TAG, "imageCollectionShow -> " + params);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    int defaultIndex = jsonObject.optInt("default");
                    JSONArray images = jsonObject.optJSONArray("imageList");
                    JSONArray set = jsonObject.optJSONArray("messageList");

                    ArrayList<String> imageUrl = new ArrayList<>();
                    for (int i = 0; i < images.length(); i++) {
                        imageUrl.add(images.getString(i));
                    }

                    ArrayList<MessageImage> urls = new ArrayList<MessageImage>();
                    if(set != null) {
                        for (int i = 0; i < set.length(); i++) {
                            JSONObject item = (JSONObject) set.get(i);
                            String name = item.getString("name");
                            int size = item.getInt("size");
                            String url = item.getString("url");
                            int mediaType = item.getInt("mediaType");

                            MessageImage image = new MessageImage();
                            image.name = name;
                            image.size = size;
                            image.url = url;
                            // Maps page media types to the viewer's codes: 0 to 1, 1 to 3 and 99
                            // to 5; any other value keeps MessageImage's default.
                            if (mediaType == 0) {
                                image.mediaType = 1;
                            }
                            if (mediaType == 1) {
                                image.mediaType = 3;
                            }
                            if (mediaType == 99) {
                                image.mediaType = 5;
                            }
                            urls.add(image);
                        }
                    }

                    Intent imagesIntent = new Intent(context(), ImageViewerActivity.class);
                    imagesIntent.putExtra("image_urls", imageUrl);
                    imagesIntent.putExtra("image_index", defaultIndex);

                    // The message extra is added only when at least one entry was parsed, so the
                    // viewer gets just the URL list otherwise.
                    if(urls.size() > 0) {
                        imagesIntent.putExtra("messsage_urls", urls);
                    }
                    context().startActivity(imagesIntent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void clearHeaderLeftBtn() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                webViewImplement.clearHeaderLeftBtn();

            }
        });
    }

    @JavascriptInterface
    public void clearHeaderRightBtn() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                webViewImplement.clearHeaderRightBtn();
            }
        });
    }

    @JavascriptInterface
    public void showLoading(final String params) {
        Log.d(TAG, "showLoading -> " + params);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String title = null;
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    title = jsonObject.optString("title");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (loadingView == null) {
                    View v = View.inflate(context(), R.layout.dialog_progress_layout, null);
                    loadingView = new RelativeLayout(context());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    loadingView.addView(v, params);
                }

                if (loadingView.getParent() == null) {
                    TextView hintTv = loadingView.findViewById(R.id.dialog_progress_hint_tv);
                    if (!TextUtils.isEmpty(title)) {
                        hintTv.setVisibility(View.VISIBLE);
                        hintTv.setText(title);
                    } else {
                        hintTv.setVisibility(View.GONE);
                        hintTv.setText("");
                    }

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    FrameLayout fv = (FrameLayout) context.getWindow().getDecorView();
                    fv.addView(loadingView, params);
                }
            }
        });
    }

    @JavascriptInterface
    public void dismissLoading() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout fv = (FrameLayout) context.getWindow().getDecorView();
                fv.removeView(loadingView);
            }
        });
    }

    @JavascriptInterface
    public void persistence_save(final String json) {
        if (!appOrigin) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String key = jsonObject.optString("key");
            String value = jsonObject.optString("value");
            long lifetime = jsonObject.has("lifetime") ? jsonObject.optLong("lifetime") : 0;

            WebViewBridgeProfile.get().persistence_save(context(), key, value);
            if (lifetime > 0) {
                String lifetime_key = key + "_lifetime";
                String lifetime_value = TimeUtil.skeyTime(lifetime);
                WebViewBridgeProfile.get().persistence_save(context(), lifetime_key, lifetime_value);
            }

            Log.d("WebBridge", "save ->"
                    + " key:" + key
                    + ", value:" + value
                    + "lifetime:" + lifetime
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String persistence_get(String json) {
        if (!appOrigin) return null;
        String result = "{}";
        String key = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            key = jsonObject.optString("key");
            String keyValue = WebViewBridgeProfile.get().persistence_get(context(), key);
            result = keyValue == null ? "{}" : new JSONObject().put(key, keyValue).toString();

            String lifetime_key = key + "_lifetime";
            String lifetime_value = WebViewBridgeProfile.get().persistence_get(context(), lifetime_key);
            if (lifetime_value.length() > 0) {
                long time_now = Long.parseLong(TimeUtil.currentTimeMillons());
                long lifetime = Long.parseLong(lifetime_value);

                if (time_now > lifetime) {
                    // 已过期，清空后返回空对象
                    WebViewBridgeProfile.get().persistence_save(context(), key, "");
                    result = "{}";
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    @JavascriptInterface
    public void persistence_delete(String json) {
        if (!appOrigin) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String key = jsonObject.optString("key");
            WebViewBridgeProfile.get().persistence_delete(context(), key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void cache_save(String json) {
        if (!appOrigin) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String key = jsonObject.optString("key");
            String value = jsonObject.optString("value");

            WebViewBridgeProfile.get().cache_save(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String cache_get(String json) {
        if (!appOrigin) return null;
        String result = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String key = jsonObject.optString("key");
            result = WebViewBridgeProfile.get().cache_get(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @JavascriptInterface
    public void cache_delete(String json) {
        if (!appOrigin) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String key = jsonObject.optString("key");
            WebViewBridgeProfile.get().cache_delete(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the main thread because the header colour belongs to the native UI.
     */
    @JavascriptInterface
    public void changeHeaderColor(final String params) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                webViewImplement.changeHeaderColor(params);
            }
        });
    }

    @JavascriptInterface
    public void setRightHeaderBadge(final String prarams) {
        if (prarams.equals("0")){
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                webViewImplement.setRightHeaderBadge(prarams);
            }
        });
    }

    @JavascriptInterface
    public void pushNative(final String prarams) {
        if (!appOrigin) return;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                nativeRoute(prarams);
            }
        });
    }

    @JavascriptInterface
    public void showToast(final String params){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String message = jsonObject.getString("text");
                    int duration = jsonObject.optInt("duration", 1000) > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;

                    Toast.makeText(context(), message, duration).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void log(String message){
        Log.d("CrossBusiness:jsLog->", message);
    }

    /**
     * Dispatches on the "router" string, and an unknown router does nothing. Most routes read a
     * "param" object, and any missing required key throws JSONException, which abandons the route
     * after only a stack trace.
     */
    private void nativeRoute(String params){
        try {

            Log.d(TAG, "pushNative = " + params);
            JSONObject jsonObject = new JSONObject(params);
            String router = jsonObject.getString("router");
            Log.d("当前正在进行1",router);

            // Asks other components, through EventBus, to switch to the conversations screen.
            if(router.equals("SceneConversations")){

                EventBus.getDefault().post(new PreSwitchFragmentEvent(true));
            } else if(router.equals("SceneInterrogation")){

                //进入聊天界面
                if (context instanceof WebViewActivity){
                    EventBus.getDefault().post(new NotifyEvent("MSG_OPEN_CHAR_ROOM_ACTIVITY", new NotifyEventContentObject((WebViewActivity) context, params)));
                }
            }else if(router.equals("SceneWebView")){
                //跳转新的界面
                JSONObject paramsJSON = null;
                // SceneWebView needs a "param" object; uri, titleName and type default to "". A
                // type containing "pdf" opens the PDF viewer, and anything else opens a
                // WebViewActivity with the normal-page flag.
                if (jsonObject.has("param")){
                    paramsJSON = jsonObject.getJSONObject("param");
                }
                if (paramsJSON == null)return;
                String url = paramsJSON.has("uri") ? paramsJSON.getString("uri") : "";
                String titleName = paramsJSON.has("titleName") ? paramsJSON.getString("titleName") : "";
                String type = paramsJSON.has("type") ? paramsJSON.getString("type") : "";
                if (type != null && type.contains("pdf")){
                  PdfActivity.startActivity(context(),url,titleName);
                }else {
                    Intent intent = new Intent(context(), WebViewActivity.class);
                    intent.putExtra(INTENT_EXTRA_KEY_ROUTER, url);
                    intent.putExtra(INTENT_EXTRA_IS_NOMAL, true);
                    context().startActivityForResult(intent, REQ_CODE_OPEN_BRIDGE_PAGE);
                }

            }else if(router.equals("SceneLogin")){
                //跳转登录
                if("1006".equals(currentTenantId)){
                    ApplicationImpl.getIApplication().getPackageInfo().gotoMeetingLogin(context);
                }else {
                    Intent intent = new Intent( context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }else if(router.equals("ScenePatientPriceSetting")){
                //圖文列表的價格設置
                String patientId = jsonObject.getJSONObject("param").getString("patientId");
                // Only the patientId is sent on; the receiving screen is chosen by whoever handles
                // the event.
                EventBus.getDefault().post(new NotifyEvent("MSG_OPEN_TELETEXT_PRICE_ACTIVITY", patientId));
            }else if(router.equals("SceneGoodDetail")){
                String productId = jsonObject.getJSONObject("param").getString("productId");
                EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_OPEN_MALL_DETAIL", productId));

            }else if (router.equals("SenceFaceVerify")){
                // Hands the view and the handler to FraceTimeUtils with a mode argument of 0.
                FraceTimeUtils.getList(context,webView,mHandler,0);
            }else if (router.equals("SenceSelectVideo")){
                startVideo();
            }else if (router.equals("SencePlayVideo")){
                // getString turns a nested object into its JSON text, so playVideo receives a
                // string either way.
                playVideo(jsonObject.getString("param"));
            }else if (router.equals("SenceRejectInterrogation")){
                String orderNo = jsonObject.getJSONObject("param").getString("orderNo");
                // The order number becomes the listener's group id, which returns in onSure.
                reject(orderNo);
            }else if (router.equals("SenceAcceptInterrogation")){//接诊
                // isFastClick drops repeated taps so one accept posts a single event.
                if (AppUtils.isFastClick()) return;

                JSONObject paramsJson = jsonObject.getJSONObject("param");
                String orderNo = paramsJson.getString("orderNo");

                Log.d("当前的群ID是",orderNo+"======="+paramsJson);
                EventBus.getDefault().post(new NotifyEvent("SenceAcceptInterrogation", orderNo));

            } else if (router.equals("H5OpenLocalMap")){
                // This route reads "LocatoionMap" from the top level rather than from "param"; the
                // object's JSON text is posted.
                JSONObject addressJson = jsonObject.getJSONObject("LocatoionMap");
                EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_MAP_OPNE_H5", addressJson+""));
            }else if (router.equals("OpenGroupList")){
                Log.d("当前的群ID是",jsonObject+"=======");
                JSONObject paramsJson = jsonObject.getJSONObject("param");
                String groupId = paramsJson.getString("groupId");
                String groupName = paramsJson.getString("groupName");
                iAppPackageInfo binder = ApplicationImpl.getIApplication().getPackageInfo();
                if(binder == null){
                    return;
                }
                binder.gotoGroup(context,groupId,groupName);
            }else if (router.equals("OpenMettingMembers")){
                Log.d("当前的群ID是",jsonObject+"=======");
                // Album, camera and overlay permissions must all be granted, and a missing one
                // ends the route silently.
                boolean hasAlbumPermission = CheckPermissionUtil.checkAlbumPermission(context);
                boolean hasCameraPermission = CheckPermissionUtil.checkCameraPermission(context);
                boolean canDrawOverlays = CheckPermissionUtil.checkDrawOverlays(context);
                if(!(hasAlbumPermission&&hasCameraPermission&&canDrawOverlays)){
                    return;
                }
                JSONObject paramsJson = jsonObject.getJSONObject("param");
                iAppPackageInfo binder = ApplicationImpl.getIApplication().getPackageInfo();
                if(binder == null){
                    return;
                }
                binder.gotoMeetingIm(context,paramsJson);
            }
            else if (router.equals("DownLoadFile")){
                Log.d("当前的群ID是",jsonObject+"=======");
                // Needs write-storage permission; the same path is given as both dialog arguments.
                boolean isPermission = WordDownUtils.checkPermissionWrite_EXTERNAL_STORAGE(context);
                if (!isPermission)return;
                JSONObject paramsJson = jsonObject.getJSONObject("param");
                String filePath = paramsJson.getString("path");
                if (Textviews.isNull(filePath))return;
                WordDownDialog dialog = new WordDownDialog(context,filePath,filePath);
                if (dialog != null && !dialog.isShowing()){
                    dialog.show();
                }
            }
            else if (router.equals("CallPhone")){
                // Builds a ChatInfo from the patient fields and does nothing if no call service is
                // registered.
                JSONObject paramsJson = jsonObject.getJSONObject("param");
                //這個電話是患者的電話
                String patientName = paramsJson.getString("patientName");
                String patientId = paramsJson.getString("patientId");
                String phone = paramsJson.getString("patientPhone");
                String groupId = paramsJson.getString("groupId");
                ChatInfo info = new ChatInfo();
                info.setChatName(patientName);
                info.setPatientId(patientId);
                info.setTelephone(phone);
                info.setId(groupId);
                IAppCallPhoneService iCallPhoneService = ApplicationImpl.getIApplication().getICallPhoneService();
                if(iCallPhoneService == null){
                    return;
                }
                iCallPhoneService.onCallPhone(context,info);
            }else if (router.equals("CallPhoneSystem")){
                JSONObject paramsJson = jsonObject.getJSONObject("param");
                //用系统拨号界面拨打医生电话
                String doctorPhone = paramsJson.getString("doctorPhone");
                // ACTION_DIAL only fills in the dialer and places no call, so no call permission
                // is required.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + doctorPhone));
                context.startActivity(intent);
            }else if (router.equals("VoiceRegnizer")){
                 //语音识别

                    if (AppUtils.isFastClick()) return;
                    boolean hasPerm = false;
                    //检测是否开启语音权限
                    hasPerm = CheckPermissionUtils.checkPermissions(context);
                    if (!hasPerm) return;
                    if (hasPerm) {

                        SpeechUtils.speech2Word(context,webView);

                }

            }else if (router.equals("SQCodeScan")){
                //扫描二维码

                boolean hasCameraPermission = CheckPermissionUtils.checkCameraPermissions(context);
                if(!hasCameraPermission){
                    return;
                }else{
                    Intent intent = new Intent(context, ScanActivity.class);
                    intent.putExtra("isFromWebAct",isH5App ? false : true);
                    context.startActivity(intent);
                }
            }else if (router.equals("SwtichTemplateList")){
                //健康关注 表单模板
                EventBus.getDefault().post(new HEvent());
            }else if (router.equals("ConversationList")){
                ApplicationImpl.getIApplication().getPackageInfo().startMsgAct(context);

            }else if (router.equals("SQCodeScanCallback")){
                // A JSON object's text is at least "{}", so the empty check never stops it.
                // "close" posts ScanCheckEvent(true, toast), "rescan" posts ScanCheckEvent(false,
                // toast), and any other operation posts nothing.
                JSONObject paramsJson = jsonObject.getJSONObject("param");
                String scancheck = paramsJson.toString();
                if(TextUtils.isEmpty(scancheck)){
                    return;
                }

                ScanCheckBean scanCheckBean = new Gson().fromJson(scancheck, ScanCheckBean.class);
                if (scanCheckBean != null) {
                    String opration = scanCheckBean.getOpration();
                    String toast = scanCheckBean.getToast();
                    if(!TextUtils.isEmpty(opration) && opration.equals("close")){
                        EventBus.getDefault().post(new ScanCheckEvent(true,toast));
                    }else if(!TextUtils.isEmpty(opration) && opration.equals("rescan")){
                        EventBus.getDefault().post(new ScanCheckEvent(false,toast));

                    }
                }
            }else if (router.equals("SenceAppSetting")){
                ApplicationImpl.getIApplication().getPackageInfo().startMineSetting(context);
            }else if (router.equals("SenceAppSettingItem")){
                JSONObject paramsJson = jsonObject.getJSONObject("param");
                if (TextUtils.isEmpty(paramsJson.toString()))return;
                String item = paramsJson.getString("item");

                if (TextUtils.isEmpty(item))return;


                // String.format on a template without placeholders returns it unchanged, so the
                // route opens as is.
                if (item.equals("QuickReply")){
                    //快捷回复
                    String url = String.format(MINE_QUICK_REPLY);
                    Intent intent = new Intent(context,WebViewActivity.class);
                    intent.putExtra(INTENT_EXTRA_KEY_ROUTER,url);
                    context.startActivity(intent);
                } else if (item.equals("BindAccount")){
                    //绑定账号
                    ApplicationImpl.getIApplication().getPackageInfo().startAccBindAct(context);
                } else if (item.equals("ModifyPwd")){
                    //修改密码
                    Intent intent = new Intent(context, ChangePwdActivity.class);
                    context.startActivity(intent);
                } else if (item.equals("UpdateInstruction")){
                    //版本介绍
                    String url = String.format(UPDATE_VERSION);

                    Intent intent = new Intent(context,WebViewActivity.class);
                    intent.putExtra(INTENT_EXTRA_KEY_ROUTER,url);
                    context.startActivity(intent);
                }else if (item.equals("AppAbout")){
                    //关于
                    ApplicationImpl.getIApplication().getPackageInfo().startAboutAct(context);
                }else if (item.equals("ReciveSetting")){
                    //接诊设置
                    ApplicationImpl.getIApplication().getPackageInfo().startWorkSettingAct(context);
                }else if (item.equals("BusinessSetting")){
                    // 业务设置
                    ApplicationImpl.getIApplication().getPackageInfo().startBusinessSettingAct(context);
                }else if (item.equals("AppLogout")){
                    // The host activity is finished only after logout succeeds; a failure leaves
                    // the screen open with no message.
                    SsoNetUtil.logout(context, new IBaseCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            context.finish();
                        }

                        @Override
                        public void onError(String errMsg, int errCode, String rawMsg) {

                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * JSONObject.quote escapes quotes, backslashes and line breaks, so the scanned text is a valid
     * script string; e.g. a"b becomes {"text":"a\"b"}. createEvent returns a function, and the
     * trailing () fires it.
     */
    public void onScanQrcodeResult(String text){
        if(webView != null) {
            String js = "";
            // 扫描内容按JSON字符串转义后再拼进脚本
            String result = "{\"text\":" + JSONObject.quote(text) + "}";
            js = "window.JSBridge.utils.createEvent('onQCodeScanResult',false,false," + result + ")()";
            Log.d(TAG, "onScanQrcodeResult = " + js);
            webView.evaluateJavascript(js, null);
        }
    }

    public void onScanQrcodeCancel(){
        if(webView != null){
            // Fires the cancel event with no payload, using the same createEvent call pattern.
            String js = "window.JSBridge.utils.createEvent('onQCodeScanCancel')()";
            Log.d(TAG, "onScanQrcodeCancel = " + js);
            webView.evaluateJavascript(js, null);
        }
    }

    /**
     * The dialog is a shared singleton, so the listener and order number are set again on each
     * call, and show runs only when it is not already visible.
     */
    public void reject(String orderNo){

        ChatRefuseDialog.getSingleton(context).setOnChatRefuseListener(this,orderNo);
        if(! ChatRefuseDialog.getSingleton(context).isShowing()){
            ChatRefuseDialog.getSingleton(context).show();
        }
    }

    @Override
    public void onCancle() {
        ChatRefuseDialog.getSingleton(context).setOnChatRefuseListener(null,"");
    }

    @Override
    public void onSure(String reason, String groupId) {
        ChatRefuseDialog.getSingleton(context).setOnChatRefuseListener(null,groupId);
        Reject reject = new Reject();
        reject.message = reason;
        reject.orderNo = groupId;

        if (isHome == 2){
            //待接诊
            EventBus.getDefault().post(new NotifyEvent("WaitSenceRejectInterrogation", new Gson().toJson(reject)));
        }
        if (isHome == 1){
            //就诊中
            EventBus.getDefault().post(new NotifyEvent("SenceRejectInterrogation", new Gson().toJson(reject)));
        }
        if (context != null){
            context.finish();
        }

    }

    /**
     * Does nothing when no static listener has been set.
     */
    public void playVideo(String strJson){
        if(mOnVideoPlayH5Listener != null){
            mOnVideoPlayH5Listener.onVideoPlayH5(context,strJson);
        }
    }

    /**
     * Keeps this view in the static WebVideUtils.webView so setOnVideo can reach it later; free()
     * clears it if it still points here.
     */
    public void startVideo(){
        WebVideUtils.webView = webView;
        if(mOnVideoListener != null){
            mOnVideoListener.onVideo(context);
        }
    }

    /**
     * Runs the listener first, then fires onShortVideo on the last view stored by startVideo.
     * params is spliced in as raw script, so it must be a JSON literal; with no stored view only
     * the listener runs.
     */
    public static void setOnVideo(String params,onFinishListener listener){
        if (listener != null){
            listener.onFinish();
        }
        if(WebVideUtils.webView != null){
            String js = "window.JSBridge.utils.createEvent('onShortVideo',false,false," + params + ")()";
            WebVideUtils.webView.evaluateJavascript(js, null);
        }

    }
    public interface onFinishListener{
        void onFinish();
    }

    /**
     * Static, so the last call wins for every instance.
     */
    public static void setOnVideoListener(OnVideoListener onVideoListener){
        mOnVideoListener = onVideoListener;
    }

    public static void setOnVideoPlayH5Listener(OnVideoPlayH5Listener onVideoPlayH5Listener){
        mOnVideoPlayH5Listener = onVideoPlayH5Listener;
    }

    /**
     * Copies the asset in 1 KB chunks and decodes it with the platform default charset. Any
     * IOException returns "", because res is assigned only after the whole read.
     */
    public String readString(String filename){
        String res = "";
        try{
            InputStream in = context.getAssets().open(filename);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int count = 0;
            while ((count = in.read(buffer)) > 0) {
                byteArrayOutputStream.write(buffer, 0, count);
            }

            res = byteArrayOutputStream.toString();
            in.close();
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * 通知H5页面重新可见（onViewResume）
     */
    public void onReVisibleController(String back_url) {
        // back_url goes into single quotes inside a script object literal, so "/a" gives
        // {"backfrom":'/a'} and fires onViewResume with it.
        String json = String.format("{\"backfrom\":'%s'}", back_url);
        Log.d("WebBridge", "pop from url-> " + json);

        json = String.format("javascript:window.JSBridge.utils.createEvent('onViewResume',false,false,%s)()", json);
        Log.d("WebBridge", "json->" + json);
        webView.evaluateJavascript(json, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.d("WebBridge", "javascript:window.JSBridge.utils.createEvent (onViewResume)->" + value);
            }
        });
    }

    /**
     * Created during construction and bound to that thread's looper. The bridge methods use it
     * only for post(); the callback passes messages to an empty handler and returns false.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            handlerMessage(msg);
            return false;
        }
    });

    private void handlerMessage(Message msg) {

    }

    /**
     * Drops the static video reference only when it points at this view, detaches the view from
     * its parent before destroying it, and ignores any exception during teardown.
     */
    public void free() {
        if (webView != null) {
            if (WebVideUtils.webView == webView) {
                WebVideUtils.webView = null;
            }
            // 先从父布局移除，再销毁
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            try{
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearView();
                webView.loadUrl("about:blank");
                webView.removeAllViews();
                webView.destroy();
            }catch (Exception e) {
            }

        }
    }

    /**
     * Converts dp to pixels, rounding half up: 10 dp at density 2.75 gives 27.5 + 0.5, cast to 28.
     */
    private int px(float dpValue) {
        final float scale = context().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
