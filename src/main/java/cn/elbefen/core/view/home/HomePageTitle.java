/*
 * Shows the home screen header: doctor photo, name, hospital, designation and tags, taken from a
 * data-bound layout. One RespDoctorInfo instance is bound once and then changed in place by the
 * callbacks. The view registers itself on the hosting activity's lifecycle. On every resume it
 * asks the home presenter services for the doctor detail and the work info. Results come back
 * through onSuccess and onShowDocotorInfo, which fill the bound model and some text views
 * directly. Taps open the organization switch screen or the doctor's detail web page.
 */
package cn.elbefen.core.view.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.elbefen.core.R;
import cn.elbefen.core.module.meeting.HomeMineInfo;
import cn.elbefen.core.module.mine.RespDoctorInfo;
import cn.elbefen.core.mvp.home.factory.OnPresenterHomeEnum;
import cn.elbefen.core.mvp.home.factory.OnPresenterHomeFacory;
import cn.elbefen.core.mvp.home.service.OnPreCallbackDoctorInfoService;
import cn.elbefen.core.mvvm.HomePageTitleBinding;
import cn.elbefen.core.view.common.FlowLayout;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.sso.Activity.AgencyActivity;

public class HomePageTitle extends FrameLayout implements OnPreCallback, OnPreCallbackDoctorInfoService, LifecycleObserver, View.OnClickListener {
    public HomePageTitle(Context context) {
        super(context);
        initWidget(context);
    }

    public HomePageTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public HomePageTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    private TextView txt_internet_hospital_name;

    /**
     * The one model object bound to the layout. Callbacks mutate its fields instead of replacing
     * it, so the binding keeps pointing at the same instance.
     */
    private RespDoctorInfo mRespDoctorInfo;

    private FlowLayout fl_home_title_tag;

    private ImageView iv_switch_org;

    private ImageView iv_home_doctor_head;

    private TextView tvDoctorDesignation;

    private TextView tv_des;

    private void initWidget(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing this with attachToRoot true makes the inflated layout a child of this
        // FrameLayout, so the findViewById calls below resolve inside it.
        HomePageTitleBinding homePageTitleBinding = DataBindingUtil.inflate(layoutInflater, R.layout.home_page_title, this, true);
        mRespDoctorInfo = new RespDoctorInfo();
        homePageTitleBinding.setMRespDoctorInfo(mRespDoctorInfo);

        tv_des = findViewById(R.id.tv_des);
        txt_internet_hospital_name = findViewById(R.id.txt_internet_hospital_name);
        fl_home_title_tag = findViewById(R.id.fl_home_title_tag);
        iv_switch_org = findViewById(R.id.iv_switch_org);
        iv_home_doctor_head = findViewById(R.id.iv_home_doctor_head);
        tvDoctorDesignation = findViewById(R.id.tv_home_title_doctor_designation);
        // The context must be an AppCompatActivity; any other context throws ClassCastException
        // here, in every constructor.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getContext();
        appCompatActivity.getLifecycle().addObserver(this);

        iv_switch_org.setOnClickListener(this);
        iv_home_doctor_head.setOnClickListener(this);
    }

    public void setHeadViewEnable(boolean enable) {
        if (iv_home_doctor_head != null) {
            iv_home_doctor_head.setEnabled(enable);
        }
    }

    public void setDoctorDesVisible(boolean visible) {
        if (tvDoctorDesignation != null) {
            tvDoctorDesignation.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the fast-click window are dropped, so a double tap cannot start two
        // activities.
        if (AppUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_switch_org) {
            Intent intent = new Intent(getContext(), AgencyActivity.class);
            intent.putExtra("isMainPage", true);
            getContext().startActivity(intent);
        } else if (id == R.id.iv_home_doctor_head) {
            // The route embeds the logged-in doctor's id, e.g. doctorId "123" gives
            // "/doctor-detail?doctorId=123".
            UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
            String doctorId = userInfo.doctorId;
            String router = String.format("/doctor-detail?doctorId=%s", doctorId);
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("router", router);
            intent.putExtra("titleBgColor", "#ebeff3");
            getContext().startActivity(intent);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void setData() {
        // Runs on every ON_RESUME, so data is refetched each time the activity returns to the
        // foreground. If the detail service is missing, the work-info request is skipped as well.
        OnPresentService onPresentService = OnPresenterHomeFacory.getChatService(OnPresenterHomeEnum.HOME_TITLE_DETAIL.getNameType());
        if (onPresentService == null) {
            return;
        }
        onPresentService.setOnPreCallback(this);
        // The bound model itself is handed to the service as the request argument.
        onPresentService.onApply(mRespDoctorInfo);
        OnPresentService workInfoService = OnPresenterHomeFacory.getChatService(OnPresenterHomeEnum.HOME_MINE_DOCTOR__WORK_INFO.getNameType());


        if (workInfoService == null) {
            return;
        }
        // Both services report back to this view; onSuccess assumes its data is a RespDoctorInfo.
        workInfoService.setOnPreCallback(this);
        workInfoService.onApply(new Object());
    }

    public void LoadData(RespDoctorInfo respDoctorInfo) {


        if (getContext() == null) {
            return;
        }
        if (respDoctorInfo == null) {
            return;
        }
        // Tags come from the response's infoText, not from the bound model.
        fl_home_title_tag.addListView(respDoctorInfo.infoText);


    }

    @Override
    public void onSuccess(Object data) {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        RespDoctorInfo doctorInfo = (RespDoctorInfo) data;
        mRespDoctorInfo.setPhoto(doctorInfo.photo);
        mRespDoctorInfo.setName(doctorInfo.name);
        mRespDoctorInfo.setPracHospital(doctorInfo.getPracHospital());
        // The tenant name comes from the logged-in user, not from the response; hospital, name and
        // photo come from the response.
        mRespDoctorInfo.setTenantName(userInfo.tenantName);
        // The hospital name is also written to the text view directly, besides the bound model.
        txt_internet_hospital_name.setText(doctorInfo.getPracHospital());
        LoadData(doctorInfo);
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onToastMessage(String msg) {
    }

    @Override
    public void onShowDocotorInfo(HomeMineInfo homeMineInfo) {
        // The designation joins department and title with a dash, e.g. "Cardiology" and "Chief"
        // become "Cardiology-Chief". The same string goes to the model and to tv_des.
        mRespDoctorInfo.setDoctorDesignation(homeMineInfo.department + "-" + homeMineInfo.title);
        tv_des.setText(homeMineInfo.department + "-" + homeMineInfo.title);
    }
}
