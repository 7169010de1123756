/*
 * Team member picker view that binds a TeamSelectModel and a member adapter into its layout, then
 * turns the model's selection into an addTeamRequest. Callers set the action type and group with
 * setType, may search by doctor name, and then call addTeam to collect the request. The model
 * holds all selection and paging state.
 */
package cn.elbefen.core.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.message.AdaterIhcMemberSelect;
import cn.elbefen.core.mvvm.TeamIhcSelectBinding;
import cn.elbefen.core.netmodel.message.request.addTeamRequest;
import cn.elbefen.core.view.message.viewmodel.TeamSelectModel;
import cn.elbefen.uikit.BaseFrameLayout;

/**
 * 获取团队成员相关信息数据
 */
public class MemberSelectLayout extends BaseFrameLayout {
    /**
     * Created in initWidget; the methods that null-check it do nothing until then.
     */
    private TeamSelectModel mTeamSelectModel;
    /**
     * Holds one of the IhcMemberEnum member types, set through setType; it decides which selection
     * addTeam sends.
     */
    public int doctorType;

    public MemberSelectLayout(@NonNull Context context) {
        super(context);
    }

    public MemberSelectLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberSelectLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        TeamIhcSelectBinding mTeamIhcSelectBinding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.layout_member_select, this, true);
        AdaterIhcMemberSelect mAdaterIhcMemberSelect = new AdaterIhcMemberSelect(getContext());
        mTeamSelectModel = new TeamSelectModel();
        mTeamIhcSelectBinding.setMTeamSelectModel(mTeamSelectModel);
        mTeamIhcSelectBinding.setMAdaterIhcMemberSelect(mAdaterIhcMemberSelect);
    }

    /**
     * 获取团队成员相关信息
     */
    public addTeamRequest addTeam() {
        addTeamRequest mRequest = new addTeamRequest();
        mRequest.setTeamManageId(mTeamSelectModel.getTeamId());
        mRequest.setGroupId(mTeamSelectModel.getGroupId());
        // The invite type (4) sends the invite selection, and every other type sends the regular
        // selection.
        if (doctorType == IhcMemberEnum.MEMBER_GROUP_INVATE.getMemberType()) {
            mRequest.setImAccountInfoList(mTeamSelectModel.getSelectInvateTeam());
        } else {
            mRequest.setImAccountInfoList(mTeamSelectModel.getSelectTeam());
        }
        //作为队长
        if (mTeamSelectModel.getSelectTeam().size() > 0)
            mRequest.setNewCaptainId(mTeamSelectModel.getSelectTeam().get(0).getMemberId());
        // The current captain is always the model's doctor id. The new captain above is set only
        // when the regular selection is non-empty, and it is taken from that selection even for
        // invites: with selections [A, B], A becomes the new captain.
        mRequest.setCurrentCaptainId(mTeamSelectModel.getDoctorId());
        return mRequest;
    }

    /**
     * 配置选择类型
     */
    public void setType(int type, String groupId) {
        if (mTeamSelectModel == null)
            return;
        doctorType = type;
        mTeamSelectModel.setType(type, groupId);
    }

    /**
     * 实现查询
     */
    public void searchDoctorName(String name) {
        if (mTeamSelectModel == null)
            return;
        mTeamSelectModel.searchDoctorName(name);
    }

    /**
     * Both offset calls go straight to the model and, unlike setType, expect initWidget to have
     * run already.
     */
    public void setOffset() {
        mTeamSelectModel.setOffset();
    }

    public void setOffsetAuto() {
        mTeamSelectModel.setOffsetAuto();
    }
}
