/*
 * Data-binding model for one cell in a group's member grid, holding the member's ids, display name
 * and image. Only the name and imageUrl setters notify the binding layer, so changes to the other
 * ids do not refresh a bound view. A click is routed by imageUrl. The literal strings "+" and "-"
 * mark action cells that open the member selection screen in insert or delete mode for this
 * groupId. Any other value does nothing.
 */
package cn.elbefen.core.module.message;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.activity.message.MemberIhcSelectActivity;
import cn.elbefen.core.view.message.IhcMemberEnum;
import cn.elbefen.declare.data.ApplicationImpl;

public class TeamIhc extends BaseObservable{

    private String groupId;
    private String thcDoctorId;
    private String imAccountId;
    private String patientId;
    private String name;
    private String imageUrl;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getThcDoctorId() {
        return thcDoctorId;
    }

    public void setThcDoctorId(String thcDoctorId) {
        this.thcDoctorId = thcDoctorId;
    }

    public String getImAccountId() {
        return imAccountId;
    }

    public void setImAccountId(String imAccountId) {
        this.imAccountId = imAccountId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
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
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(BR.imageUrl);
    }

    public void onClickMember(View view) {
        // The "+" and "-" checks are separate ifs, but one string cannot equal both, so at most
        // one screen opens. A null imageUrl matches neither.
        if ("+".equals(imageUrl)) {
            new MemberIhcSelectActivity.Builder(ApplicationImpl.getAppContext()).launch(IhcMemberEnum.MEMBER_INSERT.getMemberType(), IhcMemberEnum.MEMBER_INSERT.getDesc(),groupId);
        }
        if ("-".equals(imageUrl)) {


            new MemberIhcSelectActivity.Builder(ApplicationImpl.getAppContext()).launch(IhcMemberEnum.MEMBER_DELETE.getMemberType(), IhcMemberEnum.MEMBER_DELETE.getDesc(),groupId);
        }
    }
}
