/*
 * Bindable model for the doctor profile header on the personal center home page. It holds
 * identity, titles, hospital, department, certification status and a list of staff record
 * relations. Many fields are public, so direct writes bypass the notifications the setters send.
 * setTenantName appends an environment suffix taken from the API base URL. onClickSetting opens
 * the settings screen from the application context. StaffRecordRelations is an inner bindable row
 * type for the related tenants.
 */
package cn.elbefen.core.module.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;
import cn.elbefen.core.activity.MineSettingActivity;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.net.NetConst;

import java.util.List;

/**
 * 个人中心首页的医生个人信息UI
 */
public class RespDoctorInfo extends BaseObservable {
    public String id;//医生id
    public String photo;//医生照片
    public String name;//医生姓名
    public String skillsTitle1Name;//医生职称
    public String skillsTitle2Name;//医生职位
    public String addressInfo;//医院
    public String infoRemark;//认证状态
    public String infoText;//当认证失败时 此字段用于展示失败原因
    /**
     * Starts as an empty string rather than null, so a bound view gets a non-null value before
     * data arrives.
     */
    public String infoPhoto = "";//认证图标
    public String tenantId;//医院ID
    public String orgId;       //科室ID
    public String orgName;     //科室描述
    public String doctorDesc;
    private String pracHospital;
    public List<StaffRecordRelations> staffRecordRelations;


    @Bindable
    public String getDoctorDesc() {
        return doctorDesc;
    }

    public void setDoctorDesc(String doctorDesc) {
        this.doctorDesc = doctorDesc;
        notifyPropertyChanged(BR.doctorDesc);
    }

    public String getPracHospital() {
        return pracHospital;
    }

    public void setPracHospital(String pracHospital) {
        this.pracHospital = pracHospital;
    }

    /**
     * Drawable resource used as the placeholder avatar. setDefaultIcon replaces it and notifies
     * bindings.
     */
    private int defaultIcon = R.drawable.doctor_header_default;


    @Bindable
    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
        notifyPropertyChanged(BR.orgName);
    }

    private String ihStaffSubjectName;

    public String getIhStaffSubjectName() {
        return ihStaffSubjectName;
    }

    public void setIhStaffSubjectName(String ihStaffSubjectName) {
        this.ihStaffSubjectName = ihStaffSubjectName;
        notifyPropertyChanged(BR.ihStaffSubjectName);
    }

    @Bindable
    public String getSkillsTitle1Name() {
        return skillsTitle1Name;
    }

    public void setSkillsTitle1Name(String skillsTitle1Name) {
        this.skillsTitle1Name = skillsTitle1Name;
        notifyPropertyChanged(BR.skillsTitle1Name);
    }

    @Bindable
    public String getInfoStatue() {
        return infoStatue;
    }

    public void setInfoStatue(String infoStatue) {
        this.infoStatue = infoStatue;
        notifyPropertyChanged(BR.infoStatue);
    }

    private String infoStatue;


    @Bindable
    public int getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(int defaultIcon) {
        this.defaultIcon = defaultIcon;
        notifyPropertyChanged(BR.defaultIcon);
    }

    private String doctorDesignation;

    @Bindable
    public String getDoctorDesignation() {
        return doctorDesignation;
    }

    public void setDoctorDesignation(String doctorDesignation) {
        this.doctorDesignation = doctorDesignation;
        notifyPropertyChanged(BR.doctorDesignation);
    }


    private String tenantName;

    @Bindable
    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
        if (NetConst.getBaseIHApiUrl().contains("http://dev")) {
            this.tenantName = tenantName + "dev";
        }
        if (NetConst.getBaseIHApiUrl().contains("http://test")) {
            this.tenantName = tenantName + "test";
        }
        // Notifying only after both checks means the bound view sees just the final, suffixed
        // value.
        notifyPropertyChanged(BR.tenantName);
    }

    @Bindable
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        notifyPropertyChanged(BR.id);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
        notifyPropertyChanged(BR.photo);
    }

    @Bindable
    public String getSkillsTitle2Name() {
        return skillsTitle2Name;
    }

    public void setSkillsTitle2Name(String skillsTitle2Name) {
        this.skillsTitle2Name = skillsTitle2Name;
        notifyPropertyChanged(BR.skillsTitle2Name);
    }

    @Bindable
    public String getInfoRemark() {
        return infoRemark;
    }

    public void setInfoRemark(String infoRemark) {
        this.infoRemark = infoRemark;
        notifyPropertyChanged(BR.infoRemark);
    }

    @Bindable
    public String getInfoPhoto() {
        return infoPhoto;
    }

    public void setInfoPhoto(String infoPhoto) {
        this.infoPhoto = infoPhoto;
        notifyPropertyChanged(BR.infoPhoto);
    }

    @Bindable
    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
        notifyPropertyChanged(BR.infoText);
    }

    @Bindable
    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
        notifyPropertyChanged(BR.tenantId);
    }

    @Bindable
    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
        notifyPropertyChanged(BR.orgId);
    }

    @Bindable
    public List<StaffRecordRelations> getStaffRecordRelations() {
        return staffRecordRelations;
    }

    public void setStaffRecordRelations(List<StaffRecordRelations> staffRecordRelations) {
        this.staffRecordRelations = staffRecordRelations;
        notifyPropertyChanged(BR.staffRecordRelations);
    }

    public void onClickInfoStatue(View view) {
    }

    /**
     * The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed for
     * startActivity to launch from it. If the context is null, the tap is ignored.
     */
    public void onClickSetting(View view) {
        Context appContext = ApplicationImpl.getAppContext();
        if (appContext == null) return;
        Intent intent = new Intent(appContext, MineSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing RespDoctorInfo
     * and needs one to be created. Its setters notify this row's own listeners, not the outer
     * model's.
     */
    public class StaffRecordRelations extends BaseObservable {
        public String id;
        public String tenantId;
        public String tenantSubjectName;

        @Bindable
        public String getTenantSubjectName() {
            return tenantSubjectName;
        }

        public void setTenantSubjectName(String tenantSubjectName) {
            this.tenantSubjectName = tenantSubjectName;
            notifyPropertyChanged(BR.tenantSubjectName);
        }

        @Bindable
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
            // BR.id is the same generated id the outer class uses. The notification still reaches
            // only observers of this row.
            notifyPropertyChanged(BR.id);
        }

        @Bindable
        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
            notifyPropertyChanged(BR.tenantId);
        }
    }
}
