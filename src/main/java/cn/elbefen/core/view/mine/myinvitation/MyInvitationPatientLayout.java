/*
 * Shows a doctor's title card for the patient side through data binding. initWidget inflates the
 * bound layout, binds a new RespDoctorInfo, finds the hospital name view and calls setData.
 * setData passes the bound object to the title-detail presenter service and asks the work-info
 * service for data, and results come back through onSuccess and onShowDocotorInfo. Unlike the
 * doctor card, onSuccess also copies the practice hospital and the description, and it writes the
 * hospital name straight into a text view.
 */
package cn.elbefen.core.view.mine.myinvitation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.module.meeting.HomeMineInfo;
import cn.elbefen.core.module.mine.RespDoctorInfo;
import cn.elbefen.core.mvp.home.factory.OnPresenterHomeEnum;
import cn.elbefen.core.mvp.home.factory.OnPresenterHomeFacory;
import cn.elbefen.core.mvp.home.service.OnPreCallbackDoctorInfoService;
import cn.elbefen.core.mvvm.PatientTitleBinding;
import cn.elbefen.core.view.common.FlowLayout;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.uikit.BaseFrameLayout;

/**
 * Bound profile object whose setters feed the title layout; kept as one instance so the binding
 * keeps pointing at it.
 */
public class MyInvitationPatientLayout extends BaseFrameLayout implements OnPreCallback, OnPreCallbackDoctorInfoService {
    private RespDoctorInfo mRespDoctorInfo;
    private TextView txt_internet_hospital_name;
    private FlowLayout fl_home_title_tag;

    public MyInvitationPatientLayout(Context context) {
        super(context);
    }

    public MyInvitationPatientLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyInvitationPatientLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        // Inflates with attachToParent true, so the bound layout becomes a child of this frame.
        PatientTitleBinding patientTitleBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_patient_title, this, true);
        mRespDoctorInfo = new RespDoctorInfo();
        patientTitleBinding.setMRespDoctorInfo(mRespDoctorInfo);
        txt_internet_hospital_name = findViewById(R.id.txt_internet_hospital_name);
        fl_home_title_tag = findViewById(R.id.fl_mine_title_tag);
        setData();
    }

    /**
     * A null title-detail service returns before the work-info request, so neither request is
     * sent.
     */
    private void setData() {
        OnPresentService presentService = OnPresenterHomeFacory.getChatService(OnPresenterHomeEnum.HOME_TITLE_DETAIL.getNameType());
        if(presentService == null){
            return;
        }
        presentService.setOnPreCallback(this);
        presentService.onApply(mRespDoctorInfo);

        OnPresentService workInfoService =  OnPresenterHomeFacory.getChatService(OnPresenterHomeEnum.HOME_MINE_DOCTOR__WORK_INFO.getNameType());
        if(workInfoService == null){
            return;
        }
        workInfoService.setOnPreCallback(this);
        workInfoService.onApply(new Object());

    }

    @Override
    public void onSuccess(Object o) {
        // Copies the response field by field into the bound object rather than replacing it.
        RespDoctorInfo respDoctorInfo = (RespDoctorInfo) o;
        mRespDoctorInfo.setPhoto(respDoctorInfo.photo);
        mRespDoctorInfo.setName(respDoctorInfo.name);
        mRespDoctorInfo.setPracHospital(respDoctorInfo.getPracHospital());
        mRespDoctorInfo.setSkillsTitle1Name(respDoctorInfo.getSkillsTitle1Name());
        mRespDoctorInfo.setSkillsTitle2Name(respDoctorInfo.getSkillsTitle2Name());
        mRespDoctorInfo.setStaffRecordRelations(respDoctorInfo.getStaffRecordRelations());
        // The org name takes the practice hospital value, not getOrgName, so both bound fields and
        // the text view below show the same hospital.
        mRespDoctorInfo.setOrgName(respDoctorInfo.getPracHospital());
        // The description shown comes from infoRemark.
        mRespDoctorInfo.setDoctorDesc(respDoctorInfo.infoRemark);
        // Sets the hospital name directly on the view, alongside the bound fields.
        txt_internet_hospital_name.setText(respDoctorInfo.getPracHospital());
        LoadData(respDoctorInfo);
    }

    @Override
    public void onFail() {

    }


    @Override
    public void onToastMessage(String msg) {

    }

    public void LoadData(RespDoctorInfo respDoctorInfo){
        if(getContext() == null){
            return;
        }
        if(respDoctorInfo == null){
            return;
        }
        String infoText = respDoctorInfo.infoText;

    }

    @Override
    public void onShowDocotorInfo(HomeMineInfo homeMineInfo) {
        // Builds the designation as title and department joined by " | ".
        mRespDoctorInfo.setDoctorDesignation(homeMineInfo.title+" | "+ homeMineInfo.department);
    }
}
