/*
 * A data-binding view model for a chat group's team member grid and the logged-in doctor's own
 * display name in that group. Setting the group id starts getDate, which saves the id into the
 * stored user info, fetches the team list, rebuilds teamIhc and picks out nickName. The rename
 * dialog opened by setName(View) passes its result to setName(String, int). That method sends the
 * update and, on success, reloads through getDate. onTeamLeaderMakeOver opens the member selection
 * screen in manager mode for the same group.
 */
package cn.elbefen.core.view.message.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.activity.message.MemberIhcSelectActivity;
import cn.elbefen.core.module.IM.TeamPlan;
import cn.elbefen.core.module.message.TeamIhc;
import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.core.netmodel.message.request.setNickNameRequest;
import cn.elbefen.core.view.dialog.UpdateGroupMyselfNameDialog;
import cn.elbefen.core.view.message.IhcMemberEnum;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.util.Textviews;

import com.tencent.qcloud.ugckit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamIhcViewModel extends BaseObservable {

    /**
     * getDate clears and refills this same list instance, then passes it back through setTeamIhc
     * to fire the change. Bound views therefore keep one list object unless setTeamIhc is called
     * with another one.
     */
    private List<TeamIhc> teamIhc = new ArrayList<>();

    private String groupId;     //群组id
    private int isLeader;       //是否是组长

    private String doctorId;   //医生id
    /**
     * Unlike the bindable properties, setting this fires no change notification. getDate reads the
     * outside-doctor flag from the server response instead of this field.
     */
    private int isOutsideDoctor;
    /**
     * Filled by getDate from the member whose IM account id equals the logged-in user's
     * docAccountId. It is also the starting text of the rename dialog.
     */
    private String nickName;

    @Bindable
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        notifyPropertyChanged(BR.nickName);
    }
    public int getIsOutsideDoctor() {
        return isOutsideDoctor;
    }

    public void setIsOutsideDoctor(int isOutsideDoctor) {
        this.isOutsideDoctor = isOutsideDoctor;
    }
    @Bindable
    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
        notifyPropertyChanged(BR.doctorId);
    }
    @Bindable
    public int getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(int isLeader) {
        this.isLeader = isLeader;
        notifyPropertyChanged(BR.isLeader);
    }
    @Bindable
    public String getGroupId() {
        return groupId;
    }

    /**
     * Setting the group id both notifies bindings and immediately loads the team list. Setting the
     * same id again therefore triggers another network reload.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
        notifyPropertyChanged(BR.groupId);
        getDate();
    }

    @Bindable
    public List<TeamIhc> getTeamIhc() {
        return teamIhc;
    }

    public void setTeamIhc(List<TeamIhc> teamIhc) {
        this.teamIhc = teamIhc;
        notifyPropertyChanged(BR.teamIhc);
    }

    /**
     * Launches the selection screen with the application context, passing the MEMBER_MANAGER type
     * code, its description and the current group id.
     */
    public void onTeamLeaderMakeOver(View view){
        new MemberIhcSelectActivity.Builder(ApplicationImpl.getAppContext())
                .launch(IhcMemberEnum.MEMBER_MANAGER.getMemberType(),IhcMemberEnum.MEMBER_MANAGER.getDesc(),groupId);

    }
    /**
     * Opens the rename dialog prefilled with the current nickName. Confirming forwards the entered
     * name and operation type to setName(String, int); cancelling changes nothing.
     */
    public void setName(View view){

        UpdateGroupMyselfNameDialog dialog=new UpdateGroupMyselfNameDialog(view.getContext(),nickName);
        if (dialog.isShowing()) return;
        dialog.setOnDeleteListener(new UpdateGroupMyselfNameDialog.OnButtomSureDeleteListener() {
            @Override
            public void onSure(String nickName, int operationType) {
                setName(nickName, operationType);
            }

            @Override
            public void onCancle() {

            }
        });
        dialog.show();
    }
    /**
     * Builds the request from the group id, the new name, the dialog's operation type, and the
     * logged-in user's docAccountId and doctorId. If the factory returns no service, it returns
     * without sending anything. On failure the server's message is shown as a toast.
     */
    public void setName(String nickName, int operationType){

        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        setNickNameRequest request=new setNickNameRequest();
        request.groupId=groupId;
        request.nickName=nickName;
        request.doctorAccountId=mUserInfo.docAccountId;
        request.doctorId=mUserInfo.doctorId;
        request.operationType=operationType;
        OnNetWorkService service = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_GROUP_UPDATE_SELF_NAME.getNameType());

        if (service==null) return;
        service.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object object) {
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                // Clears every cached nickname in the stored user info, not only this group's,
                // before saving it back. The reload that follows then supplies the current name.
                userInfo.nickNameMap.clear();
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                ToastUtil.toastLongMessage("设置成功");
                getDate();
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtil.toastLongMessage(errMsg);
            }
        });
        service.onRequest(request);
    }

     /**
      * Writes groupId into the stored user info before fetching, so code reading the login info
      * sees the group being shown. The team list is then requested for this id.
      */
     public void getDate(){
         UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
         mUserInfo.groupId=groupId;
         ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
        OnNetWorkService service = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_GROUP_TEAM_LIST.getNameType());
        if (service==null) return;
        service.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object object) {
                TeamPlan teamPlan= (TeamPlan) object;
                // A missing plan or member list returns early, leaving the previous entries and
                // leader flag in place.
                if (teamPlan==null) return;
                if (teamPlan.memberInfoList==null) return;
                List<TeamPlan.MemberInfo> memberInfos=teamPlan.memberInfoList;
                setIsLeader(teamPlan.getIsLeader());
                // The leader flag is updated first; the list is then emptied in place, so entries
                // from an earlier load never remain next to new ones.
                teamIhc.clear();
                for (TeamPlan.MemberInfo memberInfo :memberInfos){
                    TeamIhc ihc=new TeamIhc();
                    ihc.setImAccountId(memberInfo.getImAccountId());
                    ihc.setThcDoctorId(memberInfo.getThcDoctorId());

                    // The nickname is used when Textviews.isNull reports it present. Otherwise the
                    // title and member name are joined with a dash, e.g. title "A" and name "B"
                    // give "A-B".
                    if (!Textviews.isNull(memberInfo.getNickName())){
                        ihc.setName(memberInfo.getNickName());
                    }else {
                        ihc.setName(memberInfo.getSkillsTitle2Name()+"-"+memberInfo.getMemberName());
                    }
                    ihc.setPatientId(memberInfo.getPatientId());
                    ihc.setImageUrl(memberInfo.getProfilePhoto());
                    ihc.setGroupId(groupId);
                    teamIhc.add(ihc);
                    // The same naming rule sets nickName for the member whose IM account id
                    // matches the logged-in docAccountId.
                    if (memberInfo.getImAccountId().equals(mUserInfo.docAccountId)){
                        if (!Textviews.isNull(memberInfo.getNickName())){
                            setNickName(memberInfo.getNickName());
                        }else {
                            setNickName(memberInfo.getSkillsTitle2Name()+"-"+memberInfo.getMemberName());
                        }

                    }
                }
                // For any outside-doctor value other than 1, two extra entries go at the end of
                // the list. Both have an empty name; their image URL field holds "+" and "-"
                // instead of a photo URL.
                if (teamPlan.getIsOutsideDoctor()!=1){
                    TeamIhc addEntry=new TeamIhc();
                    addEntry.setName("");
                    addEntry.setImageUrl("+");
                    addEntry.setGroupId(groupId);
                    teamIhc.add(addEntry);
                    TeamIhc removeEntry=new TeamIhc();
                    removeEntry.setName("");
                    removeEntry.setImageUrl("-");
                    removeEntry.setGroupId(groupId);
                    teamIhc.add(removeEntry);
                }
                // Passing the refilled list back fires the teamIhc notification so bound views
                // redraw.
                setTeamIhc(teamIhc);
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtil.toastLongMessage(errMsg);
            }
        });
        service.onRequestGet(groupId);
     }
}
