/*
 * A data-binding view model for picking team members, whose behaviour follows the mode stored by
 * setType. Insert mode runs getDate, which fetches the team list to learn current member ids and
 * then runs a paged doctor search in searchDoctor. The search shares offset, pagesize, searchName
 * and totalCount with setOffset and setOffsetAuto. Delete, manager, group video and group invite
 * modes run removeTeam, which loads the whole team list and filters it by mode and optional name.
 * Both paths fill memberSelectModelLList, which getSelectTeam and getSelectInvateTeam read.
 * setType must run first, since the search and paging methods use its stored mode and group id.
 */
package cn.elbefen.core.view.message.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.module.IM.TeamPlan;
import cn.elbefen.core.module.adapter.MemberSelectModel;
import cn.elbefen.core.module.message.DoctorCardList;
import cn.elbefen.core.module.message.DoctorCareBody;
import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.core.netmodel.message.request.aCCountTeam;
import cn.elbefen.core.view.message.IhcMemberEnum;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.util.Textviews;

import com.tencent.qcloud.ugckit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamSelectModel extends BaseObservable{

    /**
     * Filled by removeTeam and searchDoctor. It is cleared only when offset is 0 and appended to
     * otherwise, then passed back through the setter to notify bindings.
     */
    private List<MemberSelectModel> memberSelectModelLList = new ArrayList<>();

    private String teamId;          //小组id
    private String doctorId;
    private String groupId;
    /**
     * In insert mode this holds the search response's totalCount. In removeTeam it is the team's
     * member count before any filtering, so it can exceed the rows actually shown.
     */
    private int totalCount;         //总数
    private int pagesize = 20;
    /**
     * Start index of the next search page. When it is 0, a response replaces the list instead of
     * appending. Only the insert-mode paths change it.
     */
    private int offset = 0;
    /**
     * Name of the last insert-mode search, so that later pages keep its filter.
     */
    private String searchName = "";
    /**
     * An IhcMemberEnum member type code set by setType. Every load, search and paging method
     * branches on it.
     */
    private int doctorType;
    /**
     * Read once when the model is built. The invite-mode patient check in removeTeam uses joinList
     * from this instance, while the member loop there fetches the user info again from the login
     * service.
     */
    private UserInfo  mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();


    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    @Bindable
    public List<MemberSelectModel> getMemberSelectModelLList() {
        return memberSelectModelLList;
    }

    public void setMemberSelectModelLList(List<MemberSelectModel> memberSelectModelLList) {
        this.memberSelectModelLList = memberSelectModelLList;
        notifyPropertyChanged(BR.memberSelectModelLList);
    }

    /**
     * Collects, in list order, rows that are selected while their selectEnable flag is false. Each
     * becomes an aCCountTeam with IM id, name, member id, leader flag and title. Rows with no
     * selection give an empty list.
     */
    public List<aCCountTeam> getSelectInvateTeam(){
        List<aCCountTeam> countTeams =new ArrayList<>();
        for (MemberSelectModel row: memberSelectModelLList){
            if (!row.isSelectEnable()&&row.isSelectModel()){
                aCCountTeam team=new aCCountTeam();
                team.setImAccountId(row.getImAccountId());
                team.setImAccountName(row.getDoctorName());
                team.setMemberId(row.getMemberId());
                team.setIsLeader(row.getIsLeader());
                team.setSkillName2(row.getSkillsTitle2Name());
                // A label containing "岁" marks a patient row, since patient rows get a sex-and-age
                // label such as " 男 30岁 ". A member without a title is not a patient.
                if (row.getSkillsTitle2Name()!=null&&row.getSkillsTitle2Name().contains("岁")){
                    team.setPatient(true);
                }
                countTeams.add(team);
            }
        }
        return countTeams;
    }

    /**
     * Uses the same filter and mapping as getSelectInvateTeam, including the patient flag, so both
     * return equal lists for the same rows.
     */
    public List<aCCountTeam> getSelectTeam(){
        List<aCCountTeam> countTeams =new ArrayList<>();
        for (MemberSelectModel row: memberSelectModelLList){
            if (!row.isSelectEnable()&&row.isSelectModel()){
                aCCountTeam team=new aCCountTeam();
                team.setImAccountId(row.getImAccountId());
                team.setImAccountName(row.getDoctorName());
                team.setMemberId(row.getMemberId());
                team.setIsLeader(row.getIsLeader());
                team.setSkillName2(row.getSkillsTitle2Name());
                // Same age-label rule as in getSelectInvateTeam; a row with no title stays a
                // non-patient.
                if (row.getSkillsTitle2Name()!=null&&row.getSkillsTitle2Name().contains("岁")){
                    team.setPatient(true);
                }
                countTeams.add(team);
            }
        }
        return countTeams;
    }

    /**
     * Only insert mode reacts. It restarts at the first page with an empty name, so getDate also
     * resets searchName and drops any active filter. Other modes do nothing.
     */
    public void setOffset( ){
        if (doctorType==IhcMemberEnum.MEMBER_INSERT.getMemberType()) {
            offset = 0;
            getDate(groupId,"");
        }
    }

    /**
     * Loads the next page of the current search until the list size equals totalCount. For
     * example, with totalCount 45, offsets go 0, 20, 40. Only insert mode pages; the other modes
     * load the whole member list at once, so their offset stays 0.
     */
    public void setOffsetAuto( ){
        if (totalCount==memberSelectModelLList.size()) return;
            if (doctorType==IhcMemberEnum.MEMBER_INSERT.getMemberType()){
                offset=offset+pagesize;
                getDate(groupId,searchName);
            }

    }
    /**
     * Stores the mode and group, then starts the first load. Insert mode resets offset and runs an
     * unfiltered search. The four other listed modes load the full team list through removeTeam
     * with no name filter. A code matching none of them loads nothing.
     */
    public void setType(int doctorType,String groupId){
        this.doctorType=doctorType;
        this.groupId=groupId;
        if (doctorType==IhcMemberEnum.MEMBER_INSERT.getMemberType()){
            offset=0;
            getDate(groupId,"");
        }
        if (doctorType==IhcMemberEnum.MEMBER_DELETE.getMemberType()){
              removeTeam(groupId,"");
        }
        if (doctorType==IhcMemberEnum.MEMBER_MANAGER.getMemberType()){
            removeTeam(groupId,"");
        }
        if (doctorType==IhcMemberEnum.MEMBER_GROUP_VIDEO.getMemberType()){
            removeTeam(groupId,"");
        }
        if (doctorType==IhcMemberEnum.MEMBER_GROUP_INVATE.getMemberType()){
            removeTeam(groupId,"");
        }
    }
    /**
     * Loads the team list for groupId and builds rows for every non-insert mode. Members are first
     * filtered by name, then kept or skipped by the current mode. Video and invite modes also add
     * the first patient. One setter call at the end notifies bindings.
     */
    public void removeTeam(String groupId,String doctorName){

        OnNetWorkService service = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_GROUP_TEAM_LIST.getNameType());
        if (service==null) return;
        service.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object object) {
                TeamPlan teamPlan= (TeamPlan) object;
                if (teamPlan==null) return;
                if (teamPlan.memberInfoList==null) return;
                List<TeamPlan.MemberInfo> memberInfos=teamPlan.memberInfoList;
                setTeamId(teamPlan.teamId);
                setDoctorId(teamPlan.getDoctorId());
                // teamId and doctorId are taken from the plan. totalCount counts all members
                // before the name and mode filters are applied.
                totalCount = memberInfos.size();

                // Offset stays 0 in these modes unless an earlier insert-mode paging moved it, so
                // each load normally replaces the list.
                if (offset == 0) {
                    memberSelectModelLList.clear();
                }
                for (TeamPlan.MemberInfo memberInfo: memberInfos){

                    // A non-empty filter keeps members whose name contains it as a case-sensitive
                    // substring. For example, "an" keeps "Dan" but not "Ada".
                    if (!Textviews.isNull(doctorName)){
                        if (!memberInfo.getMemberName().contains(doctorName)){
                            continue;
                        }
                    }

                    MemberSelectModel row=new MemberSelectModel();
                    row.setDoctorName(memberInfo.getMemberName());
                    row.setDoctorLevel(memberInfo.getSkillsTitle2Name());
                    row.setDoctorPhoto(memberInfo.getProfilePhoto());
                    row.setImAccountId(memberInfo.getImAccountId());
                    row.setMemberId(memberInfo.getMemberId());
                    row.setIsLeader(memberInfo.getIsLeader());
                    row.setIsOutsideDoctor(memberInfo.getIsOutsideDoctor());
                    row.setMemberType(doctorType);
                    row.setIsPatientIm(memberInfo.getIsPatientIm());
                    row.setSkillsTitle2Name(memberInfo.getSkillsTitle2Name());

                    // Manager mode keeps only members who are neither outside doctors nor patient
                    // IM accounts, where a flag value of 1 means each.
                    if (doctorType==IhcMemberEnum.MEMBER_MANAGER.getMemberType()){
                        if (memberInfo.getIsOutsideDoctor()==1||memberInfo.getIsPatientIm()==1) continue;
                        memberSelectModelLList.add(row);
                    }
                    // Delete mode keeps only outside doctors (flag 1) that are not patient IM
                    // accounts.
                    if (doctorType==IhcMemberEnum.MEMBER_DELETE.getMemberType()){
                        if (memberInfo.getIsOutsideDoctor()!=1||memberInfo.getIsPatientIm()==1) continue;
                        memberSelectModelLList.add(row);
                    }
                    // Video mode leaves out the logged-in user's own account. Every other member
                    // is added with the row's default selection state.
                    if (doctorType==IhcMemberEnum.MEMBER_GROUP_VIDEO.getMemberType()){
                        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                        if (row.getImAccountId().equals(mUserInfo.docAccountId)) continue;

                        if (row.getImAccountId().equals(mUserInfo.docAccountId)){
                            row.setSelectModel(true);
                            row.setSelectEnable(false);
                        }
                        memberSelectModelLList.add(row);

                    }
                    if (doctorType==IhcMemberEnum.MEMBER_GROUP_INVATE.getMemberType()){
                        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                        // Invite mode also leaves out the logged-in user. Members whose IM id
                        // appears in joinList are marked selected and enabled, which the getSelect
                        // methods then exclude.
                        if (row.getImAccountId().equals(mUserInfo.docAccountId)) continue;
                        for (String joinId: mUserInfo.joinList){
                            if (joinId.equals(row.getImAccountId())){
                                row.setSelectModel(true);
                                row.setSelectEnable(true);
                            }
                        }
                        memberSelectModelLList.add(row);
                    }

                }
                // Only the first patient is ever used, and only in invite and video modes. A null
                // or empty patient list adds no patient row.
                List<TeamPlan.MemberInfo> patientList = teamPlan.patientList;
                if (doctorType==IhcMemberEnum.MEMBER_GROUP_INVATE.getMemberType()){
                    if (patientList!=null&&patientList.size()>0){
                        TeamPlan.MemberInfo memberInfo=patientList.get(0);
                        MemberSelectModel row=new MemberSelectModel();
                        row.setDoctorName(memberInfo.getMemberName());
                        row.setDoctorPhoto(memberInfo.getProfilePhoto());
                        row.setImAccountId(memberInfo.getImAccountId());
                        row.setMemberId(memberInfo.getMemberId());
                        row.setIsLeader(memberInfo.getIsLeader());
                        row.setIsOutsideDoctor(memberInfo.getIsOutsideDoctor());
                        row.setMemberType(doctorType);
                        row.setIsPatientIm(memberInfo.getIsPatientIm());
                        // A sex value of "1" gives " 男 " and any other value gives " 女 ". For
                        // example, sex "2" and age 8 give " 女 8岁 ". The label is stored as both
                        // level and title.
                        String sexLabel=memberInfo.getSex().equals("1")?" 男 ":" 女 ";
                        String sexAgeLabel=sexLabel+memberInfo.getAge()+"岁 ";

                        row.setDoctorLevel(sexAgeLabel);
                        row.setSkillsTitle2Name(sexAgeLabel);
                        // A patient already in joinList becomes selected and enabled, so the
                        // getSelect methods skip it. A patient not in joinList stays selected but
                        // disabled, so it is always included in the selection they return.
                        int joined=0;
                        for (String joinId: mUserInfo.joinList){
                            if (joinId.equals(row.getImAccountId())){
                                joined=1;
                            }
                        }
                        if (joined!=0){
                            row.setSelectModel(true);
                            row.setSelectEnable(true);
                        }else {
                            row.setSelectEnable(false);
                            row.setSelectModel(true);
                        }

                        // The name filter applies to the patient row only after it is built, using
                        // the same substring rule as for members.
                        if (!Textviews.isNull(doctorName)){
                            if (memberInfo.getMemberName().contains(doctorName)){
                                memberSelectModelLList.add(row);
                            }
                        }else {
                            memberSelectModelLList.add(row);
                        }
                    }
                }


                // In video mode the patient is always selected and disabled, so it is returned by
                // getSelectTeam whenever it passes the name filter.
                if (doctorType==IhcMemberEnum.MEMBER_GROUP_VIDEO.getMemberType()){
                    if (patientList!=null&&patientList.size()>0){
                        TeamPlan.MemberInfo memberInfo=patientList.get(0);
                        MemberSelectModel row=new MemberSelectModel();
                        row.setDoctorName(memberInfo.getMemberName());
                        row.setDoctorPhoto(memberInfo.getProfilePhoto());
                        row.setImAccountId(memberInfo.getImAccountId());
                        row.setMemberId(memberInfo.getMemberId());
                        row.setIsLeader(memberInfo.getIsLeader());
                        row.setIsOutsideDoctor(memberInfo.getIsOutsideDoctor());
                        row.setMemberType(doctorType);
                        row.setIsPatientIm(memberInfo.getIsPatientIm());
                        row.setSelectEnable(false);
                        row.setSelectModel(true);
                        String sexLabel=memberInfo.getSex().equals("1")?" 男 ":" 女 ";
                        String sexAgeLabel=sexLabel+memberInfo.getAge()+"岁 ";
                        row.setDoctorLevel(sexAgeLabel);
                        row.setSkillsTitle2Name(sexAgeLabel);
                        if (!Textviews.isNull(doctorName)){
                            if (memberInfo.getMemberName().contains(doctorName)){
                                memberSelectModelLList.add(row);
                            }
                        }else {
                            memberSelectModelLList.add(row);
                        }

                    }

                }
                // Passing the list back fires memberSelectModelLList so bound views refresh.
                setMemberSelectModelLList(memberSelectModelLList);
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtil.toastLongMessage(errMsg);
            }
        });
        service.onRequestGet(groupId);
    }
    /**
     * Records the name so setOffsetAuto can request later pages with the same filter. It then
     * fetches the team list only to learn current member ids for searchDoctor. A missing plan or
     * member list means no search is sent.
     */
    public void getDate(String groupId,String doctorName){
            searchName=doctorName;
            OnNetWorkService service = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_GROUP_TEAM_LIST.getNameType());
            if (service==null) return;
             service.setOnNetCallback(new OnNetCallback() {
                @Override
                public void onSuccess(Object object) {
                    TeamPlan teamPlan= (TeamPlan) object;
                    if (teamPlan==null) return;
                    if (teamPlan.memberInfoList==null) return;
                    List<TeamPlan.MemberInfo> memberInfos=teamPlan.memberInfoList;
                    setTeamId(teamPlan.teamId);
                    searchDoctor(memberInfos,doctorName);
                }

                @Override
                public void onFail(String errMsg) {
                    ToastUtil.toastLongMessage(errMsg);
                }
            });
            service.onRequestGet(groupId);
    }

    /**
     * Sends a paged doctor search using the current offset, pagesize and name. The map serves as a
     * set of current members' IM account ids. Search rows carry no member id or leader flag,
     * unlike rows built by removeTeam.
     */
    public void searchDoctor(List<TeamPlan.MemberInfo> memberInfos,String doctorName){

        TeamSelectRequest request=new TeamSelectRequest();
        request.setOffset(offset);
        request.setPagesize(pagesize);
        request.setName(doctorName);
        Map<String,String> map=new HashMap<>();
        for (TeamPlan.MemberInfo memberInfo :memberInfos){
            map.put(memberInfo.getImAccountId(),memberInfo.getImAccountId());
        }
        OnNetWorkService service = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_SEARCH_DOCTOR.getNameType());
        if (service==null) return;
            service.setOnNetCallback(new OnNetCallback() {
                @Override
                public void onSuccess(Object object) {
                    DoctorCardList doctorCardList = (DoctorCardList) object;
                    if (doctorCardList==null) return;
                    // totalCount is updated before the result list is checked, so setOffsetAuto
                    // sees the new total even when the list is missing.
                    totalCount = doctorCardList.totalCount;
                    List<DoctorCareBody> doctorCareBodyS=doctorCardList.resultList;
                    if (doctorCareBodyS==null) return;
                    if (offset == 0) {
                        memberSelectModelLList.clear();
                    }
                    for (DoctorCareBody doctorCareBody: doctorCareBodyS){
                        MemberSelectModel row=new MemberSelectModel();
                        row.setDoctorName(doctorCareBody.name);
                        row.setDoctorLevel(doctorCareBody.skillsTitle2Name);
                        row.setDoctorPhoto(doctorCareBody.faceUrl);
                        row.setImAccountId(doctorCareBody.imAccountId);
                        row.setIsOutsideDoctor(doctorCareBody.isOutsideDoctor);
                        row.setSkillsTitle2Name(doctorCareBody.skillsTitle2Name);
                        // members already in the team are shown as selected
                        if (map.get(doctorCareBody.imAccountId)!=null){
                            row.setSelectModel(true);
                            // These rows are also enabled, so getSelectTeam and
                            // getSelectInvateTeam leave current members out of their results.
                            row.setSelectEnable(true);
                        }
                        memberSelectModelLList.add(row);
                    }
                    setMemberSelectModelLList(memberSelectModelLList);
                }

                // A failed search does nothing: no toast, and the list keeps its previous rows.
                @Override
                public void onFail(String errMsg) {

                }
            });

            service.onRequest(request);
    }

    /**
     * In insert mode a new name restarts the paged server search at offset 0. The other modes
     * reload the whole team list and filter it locally with the same name.
     */
    public void searchDoctorName(String doctorName){
        if (doctorType==IhcMemberEnum.MEMBER_INSERT.getMemberType()) {
            offset = 0;
            getDate(groupId,doctorName);
        }
        if (doctorType==IhcMemberEnum.MEMBER_DELETE.getMemberType()){
            removeTeam(groupId,doctorName);
        }
        if (doctorType==IhcMemberEnum.MEMBER_MANAGER.getMemberType()){
            removeTeam(groupId,doctorName);
        }
        if (doctorType==IhcMemberEnum.MEMBER_GROUP_VIDEO.getMemberType()){
            removeTeam(groupId,doctorName);
        }
        if (doctorType==IhcMemberEnum.MEMBER_GROUP_INVATE.getMemberType()){
            removeTeam(groupId,doctorName);
        }
    }
}
