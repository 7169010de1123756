/*
 * Shows the signed-in doctor's header on the mine screen. A data-bound RespDoctorInfo holds photo,
 * name, hospital, tenant, designation and profile status, and three presenters looked up from
 * factories fill it in. setData runs once on inflation and again whenever onResume is called. It
 * registers this view as the callback of each presenter and starts it, and results come back
 * through onSuccess, onShowDocotorInfo and onSetStatus, each writing into the same bound instance.
 * Taps on the avatar or the name row open the doctor's detail page in a web view.
 */
package cn.elbefen.core.view.mine;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.module.meeting.HomeMineInfo;
import cn.elbefen.core.module.mine.RespDoctorInfo;
import cn.elbefen.core.mvp.home.factory.OnPresenterHomeEnum;
import cn.elbefen.core.mvp.home.factory.OnPresenterHomeFacory;
import cn.elbefen.core.mvp.home.service.OnPreCallbackDoctorInfoService;
import cn.elbefen.core.mvp.my.factory.OnPresenterMineEnum;
import cn.elbefen.core.mvp.my.factory.OnPresenterMineFacory;
import cn.elbefen.core.mvp.my.service.OnPreCallbackMineStatusService;
import cn.elbefen.core.mvvm.MineTitleBinding;
import cn.elbefen.core.view.common.FlowLayout;
import cn.elbefen.core.view.home.HomeTextView;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.util.AppUtils;
import cn.elbefen.framework.webview.WebViewActivity;

public class MineTitleLayout extends FrameLayout implements OnPreCallbackDoctorInfoService,OnPreCallback,OnPreCallbackMineStatusService,View.OnClickListener{

    /**
     * Created once in initWidget and handed to the binding; every callback sets fields on this
     * instance rather than replacing it, so the layout stays tied to one object.
     */
    private RespDoctorInfo mRespDoctorInfo;

    private HomeTextView txt_internet_hospital_name;
    private FlowLayout fl_home_title_tag;
    /**
     * Each constructor ends in initWidget, so the header is inflated and loading starts whichever
     * path the inflater takes.
     */
    public MineTitleLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public MineTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public MineTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    private void initWidget(Context context) {
        // Inflates mine_layout_title and attaches it to this frame; the findViewById calls below
        // depend on that attachment.
        MineTitleBinding mineTitleBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mine_layout_title,this,true);
        mRespDoctorInfo = new RespDoctorInfo();
        mineTitleBinding.setMRespDoctorInfo(mRespDoctorInfo);
        txt_internet_hospital_name = findViewById(R.id.txt_internet_hospital_name);
        fl_home_title_tag = findViewById(R.id.fl_mine_title_tag);
        ImageView iv_home_doctor_head = findViewById(R.id.iv_home_doctor_head);
        LinearLayout ll_doctor_name = findViewById(R.id.ll_doctor_name);
        iv_home_doctor_head.setOnClickListener(this);
        ll_doctor_name.setOnClickListener(this);
        setData();
    }

    /**
     * Public hook with no lifecycle wiring of its own: the owner has to call it, and it simply
     * repeats setData so the header picks up changes made elsewhere.
     */
    public void onResume(){
        setData();
    }
    /**
     * Lookups run in order, and a null from any factory returns at once, so later presenters are
     * skipped; with no HOME_TITLE_DETAIL service, for example, neither work info nor registration
     * status is requested.
     */
    private void setData(){
        OnPresentService presentService = OnPresenterHomeFacory.getChatService(OnPresenterHomeEnum.HOME_TITLE_DETAIL.getNameType());
        if(presentService == null){
            return;
        }
        presentService.setOnPreCallback(this);
        // The bound instance itself is passed as the request argument to the title presenter.
        presentService.onApply(mRespDoctorInfo);

        OnPresentService doctorWorkService = OnPresenterHomeFacory.getChatService(OnPresenterHomeEnum.HOME_MINE_DOCTOR__WORK_INFO.getNameType());
        if(doctorWorkService == null){
            return;
        }
        doctorWorkService.setOnPreCallback(this);
        doctorWorkService.onApply(new Object());
        OnPresentService whetherVerifyService = OnPresenterMineFacory.getChatService(OnPresenterMineEnum.FIRST_REGISTER_STATUS.getNameType());
        if(whetherVerifyService == null){
            return;
        }
        whetherVerifyService.setOnPreCallback(this);
        whetherVerifyService.onApply(new Object());
    }

    @Override
    public void onShowDocotorInfo(HomeMineInfo homeMineInfo) {
        // Joins department and title with a hyphen: department Cardiology and title Chief give
        // Cardiology-Chief, and a null field shows up as the text null.
        mRespDoctorInfo.setDoctorDesignation(homeMineInfo.department + "-"+homeMineInfo.title);
    }

    @Override
    public void onSuccess(Object object) {
        // This onSuccess is the callback for all three presenters, and the cast below needs a
        // RespDoctorInfo; the tenant name comes from the stored login UserInfo, not from the
        // response, so that user info must be non-null.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        RespDoctorInfo respDoctorInfo = (RespDoctorInfo) object;
        mRespDoctorInfo.setPhoto(respDoctorInfo.photo);
        mRespDoctorInfo.setName(respDoctorInfo.name);
        mRespDoctorInfo.setPracHospital(respDoctorInfo.getPracHospital());
        mRespDoctorInfo.setTenantName(userInfo.tenantName);
        // The hospital name is also written straight into the text view, besides the bound field.
        txt_internet_hospital_name.setText(respDoctorInfo.getPracHospital());
        LoadData(respDoctorInfo);
    }

    @Override
    public void onToastMessage(String message) {
        Toast.makeText(getContext(),message,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFail() {

    }
    public void LoadData(RespDoctorInfo respDoctorInfo){
        if(getContext() == null){
            return;
        }



    }

    @Override
    public void onSetStatus(String status) {
        mRespDoctorInfo.setInfoStatue(status);
    }

    @Override
    public void onClick(View view) {
        // Debounce: a click that comes too soon after the previous one is dropped.
        if(AppUtils.isFastClick()){
            return;
        }
        if(view.getId() == R.id.iv_home_doctor_head || view.getId() == R.id.ll_doctor_name){
            UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
            // Example: doctorId 1024 gives /doctor-detail?doctorId=1024, which WebViewActivity
            // receives in the router extra along with a fixed title bar color.
            String router = String.format("/doctor-detail?doctorId=%s", userInfo.doctorId);
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("router",router);
            intent.putExtra("titleBgColor","#ebeff3");
            getContext().startActivity(intent);
        }

    }
}
