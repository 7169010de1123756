/*
 * Data-binding view model for one selectable member row. Bindable setters notify observers so that
 * bound views refresh. Checkbox and item clicks both pass through setSelectModel, which toggles
 * the selection unless the row is locked or, in delete mode, the member is not removable. The
 * removal rules read isOutsideDoctor, isLeader and isPatientIm, so those values must be set before
 * a click arrives.
 */
package cn.elbefen.core.module.adapter;

import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.view.message.IhcMemberEnum;

import com.tencent.qcloud.ugckit.utils.ToastUtil;

public class MemberSelectModel extends BaseObservable {
    private String doctorLevel;
    private String doctorName;
    private String doctorPhoto;
    private boolean selectModel = false;

    private int memberType;
    private String memberId;
    private int isLeader;
    private int isOutsideDoctor;
    private int isPatientIm;
    private boolean selectEnable;// false可以选择，true 不可选
    private String skillsTitle2Name;
    @Bindable
    public String getSkillsTitle2Name() {
        return skillsTitle2Name;
    }

    public void setSkillsTitle2Name(String skillsTitle2Name) {
        this.skillsTitle2Name = skillsTitle2Name;
        notifyPropertyChanged(BR.skillsTitle2Name);
    }
    @Bindable
    public int getIsPatientIm() {
        return isPatientIm;
    }

    public void setIsPatientIm(int isPatientIm) {
        this.isPatientIm = isPatientIm;
        notifyPropertyChanged(BR.isPatientIm);
    }
    @Bindable
    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
        notifyPropertyChanged(BR.memberType);
    }

    @Bindable
    public int getIsOutsideDoctor() {
        return isOutsideDoctor;
    }

    public void setIsOutsideDoctor(int isOutsideDoctor) {
        this.isOutsideDoctor = isOutsideDoctor;
        notifyPropertyChanged(BR.isOutsideDoctor);
    }

    private String imAccountId;

    public int getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(int isLeader) {
        this.isLeader = isLeader;
    }



    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getImAccountId() {
        return imAccountId;
    }

    public void setImAccountId(String imAccountId) {
        this.imAccountId = imAccountId;
    }

    @Bindable
    public String getDoctorPhoto() {
        return doctorPhoto;
    }

    public void setDoctorPhoto(String doctorPhoto) {
        this.doctorPhoto = doctorPhoto;
        notifyPropertyChanged(BR.doctorPhoto);
    }

    @Bindable
    public boolean isSelectEnable() {
        return selectEnable;
    }

    public void setSelectEnable(boolean selectEnable) {
        this.selectEnable = selectEnable;
        notifyPropertyChanged(BR.selectEnable);
    }

    @Bindable
    public String getDoctorLevel() {
        return doctorLevel;
    }

    public void setDoctorLevel(String doctorLevel) {
        this.doctorLevel = doctorLevel;
        notifyPropertyChanged(BR.doctorLevel);
    }

    @Bindable
    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
        notifyPropertyChanged(BR.doctorName);
    }

    @Bindable
    public boolean isSelectModel() {
        return selectModel;
    }

    public void setSelectModel(boolean selectModel) {
        // These checks apply only in delete mode. They run in order, and the first one that fails
        // shows a long toast and returns, leaving the selection unchanged. For example, a leader
        // with isOutsideDoctor 0 gets the outside-doctor message, not the leader one, because that
        // check comes first.
        if (memberType== IhcMemberEnum.MEMBER_DELETE.getMemberType()){
            if (getIsOutsideDoctor()!=1){
                ToastUtil.toastLongMessage("不是外援不能删除");
                return;
            }
            if(getIsLeader()==1){
                ToastUtil.toastLongMessage("队长不能删除");
                return;
            }
            if(getIsPatientIm()==1){
                ToastUtil.toastLongMessage("患者不能删除");
                return;
            }
        }


        // A locked row returns here silently. In delete mode it may already have shown a toast
        // above if it failed a removal rule.
        if (isSelectEnable()) return;
        this.selectModel = selectModel;
        // Fires after every accepted assignment, even when the value is unchanged.
        notifyPropertyChanged(BR.selectModel);
    }

    /**
     * Ignores isChecked and toggles the stored flag, so every change goes through setSelectModel's
     * rules; if the toggle is refused, selectModel stays as it was.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setSelectModel(!selectModel);
    }

    /**
     * Uses the same toggle as the checkbox path, so tapping the row and tapping the box behave the
     * same way.
     */
    public void onClickItem(View view) {
        setSelectModel(!selectModel);
    }
}
