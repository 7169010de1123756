/*
 * Observable doctor profile used both as incoming data and as the model a data-bound layout reads.
 * Each getter is marked @Bindable. Each setter stores its value and then calls
 * notifyPropertyChanged with the matching BR id, so bound views re-read only that property. Most
 * fields are public, and assigning them directly skips the notification. ChatItemDoctorCardLayout
 * reads the incoming object that way and writes to its bound copy through setters. setTenantName
 * is the only setter that transforms its input, appending a suffix chosen from the API base URL.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.declare.net.NetConst;

import com.tencent.qcloud.tim.uikit.BR;
import com.tencent.qcloud.tim.uikit.R;

import java.util.List;

public class RespDoctorInfo extends BaseObservable {

    /**
     * Composite text with no public field, filled only through setDoctorDesignation, for example
     * as "title|subject" from ChatItemDoctorCardLayout.
     */
    private String doctorDesignation;

    public String id;
    public String name;
    public String photo;
    public String infoRemark;
    /**
     * Starts empty rather than null, unlike the other string fields.
     */
    public String infoPhoto = "";
    public String infoText;
    /**
     * Private, so only setInfoStatue can change it, and every change is announced.
     */
    private String infoStatue;
    public String doctorDesc;

    public String skillsTitle2Name;
    public String doctorName;
    private String tenantName;
    /**
     * Starts at the doctor_header_default drawable resource id. It can be replaced and announced
     * through its setter.
     */
    private int defaultIcon = R.drawable.doctor_header_default;
    public String orgName;
    public String skillsTitle1Name;



    public String tenantId;
    public String orgId;
    public String ihStaffSubjectName;
    /**
     * The setter stores the caller's list reference as is, so later edits to that list show up
     * here without a notification.
     */
    public List<StaffRecordRelations> staffRecordRelations;

    @Bindable
    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
        notifyPropertyChanged(BR.doctorName);
    }

    @Bindable
    public String getIhStaffSubjectName() {
        return ihStaffSubjectName;
    }

    public void setIhStaffSubjectName(String ihStaffSubjectName) {
        this.ihStaffSubjectName = ihStaffSubjectName;
        notifyPropertyChanged(BR.ihStaffSubjectName);
    }

    @Bindable
    public String getDoctorDesc() {
        return doctorDesc;
    }

    public void setDoctorDesc(String doctorDesc) {
        this.doctorDesc = doctorDesc;
        notifyPropertyChanged(BR.doctorDesc);
    }

    @Bindable
    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
        notifyPropertyChanged(BR.orgName);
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



    @Bindable
    public int getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(int defaultIcon) {
        this.defaultIcon = defaultIcon;
        notifyPropertyChanged(BR.defaultIcon);
    }

    @Bindable
    public String getDoctorDesignation() {
        return doctorDesignation;
    }

    public void setDoctorDesignation(String doctorDesignation) {
        this.doctorDesignation = doctorDesignation;
        notifyPropertyChanged(BR.doctorDesignation);
    }

    @Bindable
    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
        // Each check reads the base URL afresh through NetConst.
        if(NetConst.getBaseIHApiUrl().contains("http://dev")){
            this.tenantName = tenantName+"dev";
        }
        if (NetConst.getBaseIHApiUrl().contains("http://test")){
            this.tenantName = tenantName+"test";
        }
        // The notification comes after the suffix is applied, so bound views see the final name.
        notifyPropertyChanged(BR.tenantName);
    }

    @Bindable
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        // Uses the same BR.id as StaffRecordRelations.setId. Each object notifies only its own
        // observers.
        notifyPropertyChanged(BR.id);
    }

    @Bindable
    public String getName() {
        return name;
    }

    /**
     * name is separate from doctorName. ChatItemDoctorCardLayout copies the incoming object's
     * doctorName into the bound object's name.
     */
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

    /**
     * Inner non-static class, so each instance is tied to an enclosing RespDoctorInfo. It follows
     * the same pattern of bindable getters and notifying setters for its three fields.
     */
    public class StaffRecordRelations extends BaseObservable{

        public String id;
        public String tenantSubjectName;
        public String tenantId;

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
