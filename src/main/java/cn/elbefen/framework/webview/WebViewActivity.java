/*
 * Shows a web page inside an activity with a custom toolbar whose title, buttons, badge, colours
 * and search box the page sets through the WebViewImplement callbacks, which the WebViewBusiness
 * object built in onCreate (given this activity and the WebView) calls. onCreate has to read the
 * intent extras before it builds the layout, because the toolbar colour and the container margins
 * depend on them. It also has to build the layout before addBackButton and WebViewBusiness run,
 * because both use the views created there. The toolbar back button, the hardware back key and the
 * menu key are passed to page JavaScript through window.JSBridge.utils.createEvent, and for back
 * the page's answer decides whether the activity closes. EventBus events can close the page or
 * mark a pending switch to tab 2, which onStop posts; onDestroy copies the page's current tenant
 * id into the stored user info and then frees the business object.
 */
package cn.elbefen.framework.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.data.PreSwitchFragmentEvent;
import cn.elbefen.declare.data.SwitchFragmentEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.R;
import cn.elbefen.framework.calendar.IconTextViewEx;
import cn.elbefen.framework.utils.Constants;
import cn.elbefen.framework.utils.StatusBarUtil;
import cn.elbefen.sso.event.QrcodeScanEvent;
import cn.elbefen.uikit.BaseActivity;
import cn.elbefen.uikit.utils.ColorUtil;
import cn.elbefen.uikit.utils.NewIntentUtils;

import com.tencent.qcloud.tim.uikit.utils.ImageUtil;
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils;
import com.zhihu.matisse.Matisse;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the native side of the page bridge: each WebViewImplement method takes the page's JSON
 * string, parses it and changes the toolbar views that getLayoutFromXml built.
 */
public class WebViewActivity extends BaseActivity implements WebViewImplement {

    private WebView webView;
    private WebViewBusiness webViewBusiness;
    private FrameLayout layout_container;
    private LinearLayout layout_leftButtonItems;//左边包含了一个backview和按钮
    /**
     * Right-hand button row, right-aligned in the toolbar; pushHeaderRightBtn and
     * clearHeaderRightBtn empty it together with buttonMap.
     */
    public LinearLayout layout_rightButtonItems;
    private String from = "";
    private String visitNumbers ="";
    /**
     * Read from the extra spelled "isNomal"; when true the toolbar back button finishes at once
     * without asking the page.
     */
    public boolean isNormal =false;
    /**
     * Taken from the "router" extra, or else from the "router" query parameter of the intent's
     * data URI; onFinish checks it for the my-conference route.
     */
    private String router;
    private Toolbar mToolbar;
    public TextView mTitle;
    /**
     * The "data" extra, passed unchanged to the WebViewBusiness constructor outside
     * nursing-message mode.
     */
    private String data;
    private TextView mBtnBack;
    private RelativeLayout searchLayoutView;
    /**
     * Keyed by button label and shared by both rows, so addHeaderBtn drops a new button whose
     * label is already present in either row; only the right-row clear and push methods empty it.
     */
    private Map<String, String> buttonMap = new HashMap<>();
    /**
     * A value of 1 hides the toolbar and gives the web container a 30dp top margin; it stays 0
     * when the extra is absent.
     */
    private int hideNavBar;
    /**
     * Passed straight to Color.parseColor, so it must be in a form that method accepts, such as
     * "#RRGGBB", or layout building throws.
     */
    private String cusTitleBgColor;
    private int isFullPath;

    public String getRouter() {
        return router;
    }

    /**
     * Read from an int extra with default 0 and handed to WebViewBusiness.
     */
    private int isHome = 0;

    /**
     * Set only when a PreSwitchFragmentEvent finishes the activity and cleared in onResume, so
     * onStop posts the tab switch only for a finish caused by that event.
     */
    private boolean isToMessageTab;
    /**
     * Selects the nursing-message WebViewBusiness constructor, hides the toolbar and adds the same
     * 30dp container margin as hideNavBar.
     */
    private boolean isNursingMsg;

    /**
     * Handler on the thread that creates the activity, used to post the delayed page refresh in
     * onActivityResult; returning false lets the Handler's own message handling run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            handlerMessage(msg);
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        // Paired with the unregister call in onDestroy; subscriptions start before the page loads,
        // so scan and finish events can arrive at any point after this.
        EventBus.getDefault().register(this);

        // Must come before getLayoutFromXml, which reads cusTitleBgColor, hideNavBar and
        // isNursingMsg.
        getIntentData();

        getLayoutFromXml();

        // The toolbar only exists after getLayoutFromXml, and styleStatusBar calls
        // getSupportActionBar, which needs this call to have happened first.
        setSupportActionBar(mToolbar);
        styleStatusBar();

        // The left row is empty at this point, so the back button is always its first child and
        // takes one of the two slots that addHeaderBtn allows.
        addBackButton();

        if (hideNavBar == 1){
            mToolbar.setVisibility(View.GONE);
        }

        // Fallback for launches by data URI: for example, a URI ending in "?router=/a/b" sets
        // router to "/a/b", while a URI without that parameter leaves it null.
        if (router == null) {

            Uri uri = getIntent().getData();
            if (uri != null) {
                router = uri.getQueryParameter("router");

                Log.d("devuser","load_url->router"+router);

            }
        }
        from = getIntent().getStringExtra("from");

        visitNumbers = getIntent().getStringExtra("visitNumbers");

        // Nursing-message mode uses the shorter constructor, which takes no data, isHome or
        // isFullPath values.
        if (isNursingMsg){
            mToolbar.setVisibility(View.GONE);
            webViewBusiness = new WebViewBusiness(this, this, webView,router, isNursingMsg);
        }else{
            webViewBusiness = new WebViewBusiness(this, this, webView, data, router, isHome, isFullPath);
        }

        //设置webView不被键盘挡
        AndroidBug5497Workaround.assistActivity(this);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        data = intent.getStringExtra("data");
        isHome = intent.getIntExtra("INTENT_EXTRA_KEY_HOME_IS_VIDEO_TEXT", 0);
        router = intent.getStringExtra("router");
        isNormal =getIntent().getBooleanExtra("isNomal", false);
        isNursingMsg = getIntent().getBooleanExtra("isNursingMsg",false);
        // The hasExtra guards keep the field defaults (0 or null) when the caller did not send
        // these keys.
        if (intent.hasExtra("hideNavBar")){
            hideNavBar = intent.getIntExtra("hideNavBar",0);
        }
        if (intent.hasExtra("isFullPath")){
            isFullPath = intent.getIntExtra("isFullPath",0);
        }
        if (intent.hasExtra("titleBgColor")){
            cusTitleBgColor = intent.getStringExtra("titleBgColor");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag here means that returning to this screen cancels any earlier pending
        // tab switch.
        isToMessageTab = false;
        // Tells the page on every resume, including the first, that it should refresh its list;
        // the script result is ignored.
        webView.evaluateJavascript("window.JSBridge.utils.createEvent('emitUpdateList')()", null);
    }

    /**
     * With no threadMode, EventBus uses its default POSTING mode, so this runs on whichever thread
     * posted the event, whatever the method name says.
     */
    @Subscribe
    public void onEventMainThread(NotifyEvent event) {
        if ("MSG_TYPE_FINISH_H5".equals(event.getMsg())) {//退出h5界面
            finish();
        }
    }

    //监听扫码结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQrcodeScanEvent(QrcodeScanEvent event) {
        boolean isCancel = event.isCancel;
        String scanResult = event.scanResult;
        // On a cancel the page gets the cancel callback; a successful scan with an empty result
        // reaches neither callback.
        if (isCancel) {//cancel
            webViewBusiness.onScanQrcodeCancel();
        } else {
            if (!TextUtils.isEmpty(scanResult)) {//扫码成功
                webViewBusiness.onScanQrcodeResult(scanResult);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreSwitchFragmentEvent(PreSwitchFragmentEvent preSwitchFragmentEvent) {
        // Only a true flag acts; the flag set here makes onStop post SwitchFragmentEvent(2) once
        // the activity stops.
        if (preSwitchFragmentEvent.preSwitchFragment) {
            isToMessageTab = true;
            finish();
        }
    }



    /**
     * Sets a transparent status bar with light-mode icons, then hides the default up arrow and
     * title, because the custom back button and mTitle stand in for them; getSupportActionBar
     * would return null if this ran before setSupportActionBar.
     */
    public void styleStatusBar() {

        StatusBarUtil.setStatusBarColor(this, R.color.transparent);
        StatusBarUtil.StatusBarLightMode(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /*没有使用xml,可以作为一个备份*/
    private LinearLayout getLayout() {
        LinearLayout drawerLayout = new LinearLayout(context());
        drawerLayout.setOrientation(LinearLayout.VERTICAL);

        mToolbar = new Toolbar(context());
        mToolbar.setPadding(0, px(17), 0, 0);

        mToolbar.setBackgroundColor(getResources().getColor(R.color.app_color_blue));
        Toolbar.LayoutParams tblp = new Toolbar.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, px(44 + 29 + 0));
        drawerLayout.addView(mToolbar, tblp);

        RelativeLayout layout = new RelativeLayout(context());
        layout_leftButtonItems = new LinearLayout(context());
        layout_leftButtonItems.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams ls = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ls.leftMargin = px(10);
        ls.bottomMargin = 1;
        layout_leftButtonItems.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(layout_leftButtonItems, ls);


        layout_rightButtonItems = new LinearLayout(context());
        layout_rightButtonItems.setOrientation(LinearLayout.HORIZONTAL);
        ls = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ls.rightMargin = px(10);
        ls.bottomMargin = 1;
        ls.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout_rightButtonItems.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(layout_rightButtonItems, ls);

        mTitle = new TextView(context());
        ls = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ls.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        layout.addView(mTitle, ls);


        mToolbar.addView(layout, new Toolbar.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mToolbar.setContentInsetsRelative(0, 0);

        layout_container = new FrameLayout(context());
        webView = new WebView(context());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout_container.addView(webView, lp);

        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        drawerLayout.addView(layout_container, ll);
        return drawerLayout;
    }

    /*获取xml界面*/
    public void getLayoutFromXml() {
        LinearLayout drawerLayout = findViewById(R.id.drawlayout);
        mToolbar = drawerLayout.findViewById(R.id.tool_bar);
        if (!TextUtils.isEmpty(cusTitleBgColor)){
            mToolbar.setBackgroundColor(Color.parseColor(cusTitleBgColor));
        }



        // The rows and the title share one RelativeLayout that fills the toolbar: the left row at
        // start, the right row aligned to the parent's right edge, the title centred over both.
        RelativeLayout layout = new RelativeLayout(context());
        layout_leftButtonItems = new LinearLayout(context());
        layout_leftButtonItems.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams ls = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ls.leftMargin = px(10);
        ls.bottomMargin = 1;
        layout_leftButtonItems.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(layout_leftButtonItems, ls);


        layout_rightButtonItems = new LinearLayout(context());
        layout_rightButtonItems.setOrientation(LinearLayout.HORIZONTAL);
        ls = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ls.rightMargin = px(0);
        ls.bottomMargin = 1;
        ls.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout_rightButtonItems.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(layout_rightButtonItems, ls);

        mTitle = new TextView(context());
        // Limiting the title to 10 ems on one line with an end ellipsis keeps a long title from
        // spreading under the button rows.
        mTitle.setMaxEms(10);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        ls = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ls.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        layout.addView(mTitle, ls);


        mToolbar.addView(layout, new Toolbar.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Removing the toolbar's default content insets lets the left row start at its own 10dp
        // margin.
        mToolbar.setContentInsetsRelative(0, 0);

        layout_container = new FrameLayout(context());
        webView = new WebView(context());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout_container.addView(webView, lp);

        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // setMargins overwrites rather than adds, so having both flags set still gives a single
        // 30dp top margin; for example, at density 3 it becomes 90px.
        if (hideNavBar == 1){
            ll.setMargins(0,px(20+10),0,0);
        }
        if (isNursingMsg){
            ll.setMargins(0,px(20+10),0,0);
        }
        drawerLayout.addView(layout_container, ll);
    }


    private Context context() {
        return WebViewActivity.this;
    }


    /**
     * Converts dp to px and rounds half up for positive values: at density 2.75, px(10) =
     * (int)(27.5 + 0.5) = 28.
     */
    private int px(float dpValue) {
        float density = context().getResources().getDisplayMetrics().density;
        return (int)(dpValue * density + 0.5f);
    }


    @Override
    public boolean push(String data) {
        return false;
    }

    @Override
    public void setTitle(String data) {
        String title = "";
        try {
            JSONObject jobj = new JSONObject(data);
            title = jobj.optString("title");
            Log.d("当前的title",title+"===");
            mTitle.setText(title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean pop(String data) {
        onBackKey(data);
        return true;
    }

    @Override
    public void pushHeaderLeftBtn(String data) {
        try {
            JSONArray array = new JSONArray(data);
            addHeaderBtn(layout_leftButtonItems, array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pushHeaderRightBtn(String data) {
        try {
            layout_rightButtonItems.removeAllViews();
            buttonMap.clear();
            JSONArray array = new JSONArray(data);
            addHeaderBtn(layout_rightButtonItems, array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setRightHeaderBadge(String data) {
        try {
            JSONObject object = new JSONObject(data);
            addRightHeaderBadge(layout_rightButtonItems, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearHeaderLeftBtn() {
        layout_leftButtonItems.removeAllViews();

        addBackButton();
    }

    @Override
    public void clearHeaderRightBtn() {
        layout_rightButtonItems.removeAllViews();
        buttonMap.clear();
    }

    @Override
    public void changeHeaderColor(String data) {
        try {
            JSONObject object = new JSONObject(data);
            String backGroundColor = null, TitleColor = null, buttonColor = null;
            if (object.has("background") && !object.getString("background").equals("default")) {
                backGroundColor = object.getString("background");
            }
            if (object.has("title") && !object.getString("title").equals("default")) {
                TitleColor = object.getString("title");
            }
            if (object.has("button") && !object.getString("button").equals("default")) {
                buttonColor = object.getString("button");
            }

            if (backGroundColor != null) {
                mToolbar.setBackgroundColor(Color.parseColor(ColorUtil.getColor(backGroundColor)));
            }


            if (TitleColor != null) {
                mTitle.setTextColor(Color.parseColor(ColorUtil.getColor(TitleColor)));
            }

            if (buttonColor != null) {
                // The back view is skipped by its id, and in both rows only children that are
                // TextViews are recoloured.
                for (int i = 0; i < layout_leftButtonItems.getChildCount(); ++i) {
                    View child = layout_leftButtonItems.getChildAt(i);
                    if (child.getId() == R.id.backview) {
                        continue;
                    }
                    if (child instanceof TextView) {
                        ((TextView) child).setTextColor(Color.parseColor(buttonColor));
                    }
                }

                for (int i = 0; i < layout_rightButtonItems.getChildCount(); ++i) {
                    View child = layout_rightButtonItems.getChildAt(i);
                    if (child instanceof TextView) {
                        ((TextView) child).setTextColor(Color.parseColor(buttonColor));
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addRightHeaderBadge(LinearLayout layout, JSONObject object) {
        // IconTextViewEx children are compared by id. The loop stops at the first one whose id
        // matches.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            if (v == null) {
                continue;
            }

            if (v instanceof IconTextViewEx) {
                // Without an "id" key every child is skipped, so the call changes nothing.
                if (!object.has("id")) {
                    continue;
                }
                String id = object.optString("id") == null ? "" : object.optString("id");
                IconTextViewEx icon = (IconTextViewEx) v;
                if (icon.buttonId.equals(id)) {
                    String number = object.optString("number") == null ? "" : object.optString("number");
                    // Only the exact string "0" hides the badge, and INVISIBLE keeps its space;
                    // any other value is shown as text, so a missing number shows an empty visible
                    // badge and "5" shows "5".
                    if (number.equals("0")) {
                        icon.mUnreadCountTextView.setVisibility(View.INVISIBLE);
                    } else {
                        icon.mUnreadCountTextView.setVisibility(View.VISIBLE);
                        icon.mUnreadCountTextView.setText(number);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Limits each row to two children. For example, an empty right row with a 3-item array gets
     * items 0 and 1, and a left row holding only the back button gets item 0.
     */
    public void addHeaderBtn(LinearLayout layout, JSONArray array) {
        int MAXBTNNUMBER = 2;
        if (layout.getChildCount() >= MAXBTNNUMBER) {
            return;
        }

        // The slot count is fixed before the duplicate check, so skipped duplicates still use up
        // slots: ["A","A","B"] on an empty row adds A, skips the second A, and never reaches B.
        int ni = MAXBTNNUMBER - layout.getChildCount();
        if (array.length() < ni) {
            ni = array.length();
        }
        for (int i = 0; i < ni; ++i) {
            JSONObject item = array.optJSONObject(i);
            IconTextViewEx btn = new IconTextViewEx(context());
            btn.button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            btn.button.setTextColor(Color.BLACK);
            String btn_text = "";
            // Builds the label from icon.browser with '-' replaced by '_' and the result wrapped
            // in braces, then a space and the text. For example, icon "arrow-left" with text "Add"
            // gives "{arrow_left} Add", and text alone gives " Add".
            if (item.has("icon") && item.optJSONObject("icon").has("browser")) {
                String txt = item.optJSONObject("icon").optString("browser").replace("-", "_");
                txt = "{" + txt + "}";
                btn_text += txt;
            }
            if (item.has("text")) {
                String txt = item.optString("text") == null ? "" : item.optString("text");
                btn_text += " " + txt;
            }
            // Both inner views carry the same label; button shows by default, and a backGround key
            // switches to button1 instead.
            btn.button.setText(btn_text);
            btn.button1.setText(btn_text);
            if (item.has("id")) {
                btn.buttonId = item.optString("id") == null ? "" : item.optString("id");
            }

            // The backGround value goes to Color.parseColor and fills button1 with a rounded
            // rectangle behind white 16dp centred text, while the plain button is hidden.
            if (item.has("backGround")) {
                String barGraud = item.optString("backGround") == null ? "#FFFFFF" : item.optString("backGround");
                btn.button1.setTextColor(Color.WHITE);
                btn.button1.setGravity(Gravity.CENTER);
                GradientDrawable buttonBackground = new GradientDrawable();
                buttonBackground.setColor(Color.parseColor(barGraud));
                buttonBackground.setCornerRadius(10);
                btn.button1.setBackgroundDrawable(buttonBackground);
                btn.button.setVisibility(View.GONE);
                btn.button1.setVisibility(View.VISIBLE);
                btn.button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }


            // Both inner views get a click handler, because either one may be the visible view;
            // each click fires the eventType as a page event, gated by
            // NewIntentUtils.canNewIntent().
            if (item.has("eventType") && item.optString("eventType") != null) {
                final String jsCallback = item.optString("eventType");
                btn.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NewIntentUtils.canNewIntent()) {
                            // JSONObject.quote turns the event name into a valid JS string literal
                            // with escaping, so eventType share produces
                            // createEvent("share",false,false)().
                            String code = String.format("javascript:window.JSBridge.utils.createEvent(%s,false,false)()", JSONObject.quote(jsCallback));
                            webView.evaluateJavascript(code, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                }
                            });

                        }
                    }
                });

                btn.button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NewIntentUtils.canNewIntent()) {
                            String code = String.format("javascript:window.JSBridge.utils.createEvent(%s,false,false)()", JSONObject.quote(jsCallback));

                            webView.evaluateJavascript(code, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                }
                            });

                        }
                    }
                });
            }

            LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels of 15 each, not passed through px, so they look smaller
            // on denser screens.
            ls.leftMargin = 15;
            ls.rightMargin = 15;
            // Only labels not yet in buttonMap are added and then recorded, so labels stay unique
            // across both rows until buttonMap is cleared.
            if (buttonMap.get(btn_text) == null) {
                layout.addView(btn, ls);
                buttonMap.put(btn_text, btn_text);
            }
        }
    }

    @Override
    public void addHeaderSearchView(String data) {

        searchLayoutView = new RelativeLayout(context());
        Toolbar.LayoutParams srl = new Toolbar.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        srl.leftMargin = px(30);

        mToolbar.addView(searchLayoutView, srl);

        final EditText searchEdit = new EditText(context());
        final TextView cancel = new TextView(context());
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        cancel.setTextColor(getResources().getColor(R.color.white));
        // The cancel view needs an id so that the LEFT_OF rule below can place the edit box to its
        // left, filling the rest of the width.
        cancel.setId(R.id.cancelview);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        cancel.setPadding(px(5), 0, px(5),0);

        rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl.addRule(RelativeLayout.CENTER_VERTICAL);
        searchLayoutView.addView(cancel, rl);

        // The search IME action makes the keyboard show a search key for this field.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        rl = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.CENTER_VERTICAL);
        rl.addRule(RelativeLayout.LEFT_OF, cancel.getId());
        searchLayoutView.addView(searchEdit, rl);

        // Uses "hint" from the JSON when it is present and non-empty; the finally block sets the
        // fixed default both when no hint was given and when the JSON could not be parsed.
        try {
            JSONObject jobj = new JSONObject(data);
            if (jobj.has("hint")) {
                String hint = jobj.getString("hint");
                if (hint != null && hint.length() > 0) {
                    searchEdit.setHint(hint);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            // default hint only when none was given
            if (TextUtils.isEmpty(searchEdit.getHint())) {
                searchEdit.setHint("请输入搜索内容");
            }
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return false;
            }
        });


    }

    @Override
    public void removeHeaderSearchView(String data) {
        mToolbar.removeView(searchLayoutView);
        searchLayoutView = null;
    }


    /**
     * Creates a 30dp square view that shows the back drawable as its left compound drawable;
     * setBounds is required because setCompoundDrawables draws nothing for a drawable without
     * bounds. Its backview id lets changeHeaderColor skip it.
     */
    private void addBackButton() {
        mBtnBack = new TextView(context());
        mBtnBack.setId(R.id.backview);
        LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(px(30), px(30));
        Drawable drawable = getResources().getDrawable(R.drawable.btn_title_back);
        drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBtnBack.setCompoundDrawables(drawable, null,null,null);

        layout_leftButtonItems.addView(mBtnBack, ls);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NewIntentUtils.canNewIntent()) {
                    if (isNormal) {
                        onFinish(null);
                        return;
                    }
                    // Drug-detail pages step back through WebView history and finish only when
                    // there is no history left.
                    if (webView.getUrl() != null && webView.getUrl().contains("/h5/drugDetail")){
                        if (webView.canGoBack()){
                            webView.goBack();
                        }else{
                            onFinish(null);
                        }
                    }else{
                        if (Constants.backJsCallUseH5){
                            // Asks the page through a 'pageBack' event; evaluateJavascript returns
                            // the JSON-encoded result, so only a boolean true from the page
                            // arrives as "true" and finishes the activity, and any other answer
                            // leaves the page to handle back itself.
                            webView.evaluateJavascript("javascript:window.JSBridge.utils.createEvent('pageBack',false,true)()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    Log.d("onReceiveValue1",s);
                                    if (s != null && s.equals("true")) {
                                        onFinish(null);
                                    }
                                }
                            });
                        }else {
                            onFinish(null);
                        }

                    }

                }
            }
        });
    }

    /**
     * Same flow as the toolbar back button, used by pop and the hardware back key, but it sends
     * 'KEYCODE_BACK', does not check isNormal, and also finishes when the page returns "null",
     * meaning undefined or no value.
     */
    private void onBackKey(String data) {
        if (webView.getUrl().contains("/h5/drugDetail")){
            if (webView.canGoBack()){
                webView.goBack();
            }else{
                onFinish(null);
            }
        }else {
            if (Constants.backJsCallUseH5){
                webView.evaluateJavascript("javascript:window.JSBridge.utils.createEvent('KEYCODE_BACK',false,true)()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Log.d("onReceiveValue",s);
                        Log.d("当前的值是",webViewBusiness.currentTenantId+"====");
                        if (s != null && s.equals("true")) {
                            onFinish(null);
                        }
                        if ("null".equals(s)){
                            onFinish(null);
                        }
                    }
                });
            }else {
                onFinish(null);
            }
        }
    }


    public void loginOut(){
        // Shows the logout confirmation; on success it clears the meeting login, stores a new
        // UserInfo holding only the two fixed meeting values below, and finishes. On error nothing
        // happens, and the activity stays open.
        ApplicationImpl.getIApplication().getPackageInfo().gotoLoginOut(this, "您要退出系统吗？", new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                ApplicationImpl.getIApplication().getPackageInfo().gotoMeetingLoginClear(WebViewActivity.this.context());
                UserInfo userInfo = new UserInfo();
                userInfo.meetToken = "123";
                userInfo.meetTenantId ="1006";
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                finish();
            }

            @Override
            public void onError(String error, int errorCode, String errorMsg) {

            }
        });
    }

    private void onMenuKey() {
        // Sends a 'KEYCODE_MENU' event to the page; the activity does the same thing whatever the
        // page returns.
        webView.evaluateJavascript("javascript:window.JSBridge.utils.createEvent('KEYCODE_MENU',false,true)()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                s.equals("true");
            }
        });
    }


    /**
     * Finishing sets result code RESULT_CODE_PREVIOUS_URL, which a calling WebViewActivity reads in
     * onActivityResult to refresh its own page. The "inital_url" extra is added only when data is
     * non-null. On the my-conference route with a tenant id containing "1006", the logout prompt
     * runs instead and nothing is finished here.
     */
    private void onFinish(String data) {
        if (router != null && router.contains("/teleconference/my-conference")&&webViewBusiness.currentTenantId!=null&&webViewBusiness.currentTenantId.contains("1006")){
            loginOut();
        }else{
            Intent intent = new Intent();
            // Every call in this class passes null, so the "inital_url" extra is not added, and
            // the parent reads a null preInitUrl.
            if (data != null) {
                try {
                    JSONObject jobj = new JSONObject();
                    jobj.put("url", webViewBusiness.initial_url());
                    intent.putExtra("inital_url",jobj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The result has to be set before finish() so that the calling activity receives it in
            // onActivityResult.
            setResult(WebViewBusiness.RESULT_CODE_PREVIOUS_URL,intent);
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // RESULT_CODE_PREVIOUS_URL comes from a WebViewActivity that this one started (see
        // onFinish). The refresh is posted 10 ms later rather than run inside the result callback.
        if (resultCode == WebViewBusiness.RESULT_CODE_PREVIOUS_URL) {
            // getStringExtra returns null when the finishing child sent no URL, and that null is
            // what gets passed to onReVisibleController.
            final String preInitUrl = intent.getStringExtra("inital_url");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webViewBusiness.onReVisibleController(preInitUrl);
                }
            }, 10);
        } else if (requestCode == WebViewBusiness.FILECHOOSER_RESULTCODE && resultCode == RESULT_OK) {
            // Only the first chosen item is used. An .mp4 name, in either of the two cases
            // checked, is passed on as its own Uri; any other file is decoded to a bitmap and
            // inserted into MediaStore under a title of "IMG" plus the current date text, and the
            // Uri returned by that insert goes to the page.
            List<Uri> uris = Matisse.obtainResult(intent);
            Bitmap bitmap;
            if (resultCode == RESULT_OK) {
                String name = ImageUtil.getFileRealNameFromUri(context(), uris.get(0));
                Log.d("WebViewActivity","name = "+name);
                if (!TextUtils.isEmpty(name)) {
                    if (name.endsWith(".mp4") || name.endsWith(".MP4")) {
                        webViewBusiness.resultForSelectPic(requestCode, new Uri[]{uris.get(0)});
                    }else{
                        bitmap = ImageUtil.getBitmapFormPath(uris.get(0));
                        String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "IMG" + Calendar.getInstance().getTime(), null);
                        webViewBusiness.resultForSelectPic(requestCode, new Uri[]{Uri.parse(url)});
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED && intent == null) {
            webViewBusiness.resultForSelectPic(requestCode, null);
        } else if (resultCode == 33){
            finish();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 300) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                webViewBusiness.onInputActionSendPicture(true);
            } else {
                Toast.makeText(this, "未获取到相机权限", Toast.LENGTH_SHORT).show();
                webViewBusiness.onInputActionSendPicture(false);
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and consumed. With a network connection it goes through
        // onBackKey, which asks the page; without one the activity finishes directly without
        // asking the page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
            if (NetWorkUtils.IsNetWorkEnable(WebViewActivity.this)) {
                onBackKey(null);
            } else {
                finish();
            }
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_MENU) && event.getAction() == KeyEvent.ACTION_UP) {
            onMenuKey();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    private void handlerMessage(Message msg) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isToMessageTab){
            EventBus.getDefault().post(new SwitchFragmentEvent(2));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        userInfo.tenantId = webViewBusiness.currentTenantId;
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
        webViewBusiness.free();
        EventBus.getDefault().unregister(this);
    }


}
