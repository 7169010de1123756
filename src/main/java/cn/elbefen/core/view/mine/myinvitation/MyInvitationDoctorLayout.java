/*
 * Shows a doctor's title card through data binding. initWidget inflates the bound layout, binds a
 * new RespDoctorInfo and calls setData. setData passes that bound object to the title-detail
 * presenter service and asks the work-info service for data, and both services call back into this
 * view. onSuccess copies selected response fields into the bound object and sends the response to
 * LoadData, which shows its info text as tags; onShowDocotorInfo fills the designation line.
 */
package cn.elbefen.core.view.mine.myinvitation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.module.meeting.HomeMineInfo;
import cn.elbefen.core.module.mine.RespDoctorInfo;
import cn.elbefen.core.mvp.home.factory.OnPresenterHomeEnum;
import cn.elbefen.core.mvp.home.factory.OnPresenterHomeFacory;
import cn.elbefen.core.mvp.home.service.OnPreCallbackDoctorInfoService;
import cn.elbefen.core.mvvm.DoctorTitleBinding;
import cn.elbefen.core.view.common.FlowLayout;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.uikit.BaseFrameLayout;

public class MyInvitationDoctorLayout extends BaseFrameLayout implements OnPreCallback, OnPreCallbackDoctorInfoService {
    private RespDoctorInfo mRespDoctorInfo;
    private FlowLayout fl_home_title_tag;

    public MyInvitationDoctorLayout(Context context) {
        super(context);
    }

    public MyInvitationDoctorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyInvitationDoctorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        // Inflates with attachToParent true, so the bound layout becomes a child of this frame.
        DoctorTitleBinding doctorTitleBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_myinvatation_title, this, true);
        // Only this instance is bound, so later updates go through its setters rather than
        // replacing it.
        mRespDoctorInfo = new RespDoctorInfo();
        doctorTitleBinding.setMRespDoctorInfo(mRespDoctorInfo);
        fl_home_title_tag = findViewById(R.id.fl_mine_title_tag);
        setData();
    }

    /**
     * A null title-detail service returns before the work-info request, so neither request is
     * sent.
     */
    private void setData() {
        OnPresentService presentService = OnPresenterHomeFacory.getChatService(OnPresenterHomeEnum.HOME_TITLE_DETAIL.getNameType());
        if (presentService == null) {
            return;
        }
        presentService.setOnPreCallback(this);
        presentService.onApply(mRespDoctorInfo);

        OnPresentService workInfoService = OnPresenterHomeFacory.getChatService(OnPresenterHomeEnum.HOME_MINE_DOCTOR__WORK_INFO.getNameType());
        if (workInfoService == null) {
            return;
        }
        workInfoService.setOnPreCallback(this);
        workInfoService.onApply(new Object());

    }

    @Override
    public void onSuccess(Object o) {
        // Copies the response field by field into the bound object, leaving fields it does not
        // set, such as the designation, unchanged.
        RespDoctorInfo respDoctorInfo = (RespDoctorInfo) o;
        mRespDoctorInfo.setPhoto(respDoctorInfo.photo);
        mRespDoctorInfo.setName(respDoctorInfo.name);
        mRespDoctorInfo.setSkillsTitle1Name(respDoctorInfo.getSkillsTitle1Name());
        mRespDoctorInfo.setSkillsTitle2Name(respDoctorInfo.getSkillsTitle2Name());
        mRespDoctorInfo.setStaffRecordRelations(respDoctorInfo.getStaffRecordRelations());
        mRespDoctorInfo.setOrgName(respDoctorInfo.getOrgName());
        LoadData(respDoctorInfo);
    }

    @Override
    public void onFail() {

    }


    @Override
    public void onToastMessage(String msg) {

    }

    /**
     * Returns early when there is no context or no response; otherwise hands the info text to the
     * flow layout as tag views.
     */
    public void LoadData(RespDoctorInfo respDoctorInfo) {
        if (getContext() == null) {
            return;
        }
        if (respDoctorInfo == null) {
            return;
        }
        String infoText = respDoctorInfo.infoText;
        fl_home_title_tag.addMineListView(infoText);
    }

    @Override
    public void onShowDocotorInfo(HomeMineInfo homeMineInfo) {
        // Builds the designation as title and department joined by " | ", e.g. a title of "Chief"
        // and a department of "Cardiology" give "Chief | Cardiology".
        mRespDoctorInfo.setDoctorDesignation(homeMineInfo.title+" | "+ homeMineInfo.department);
    }
}
