/*
 * Lets the user pick doctors for the group whose id comes in the intent, for adding, deleting,
 * choosing a new owner, or a group video call, depending on the member type extra. The search box
 * and the refresh and load-more gestures only forward to MemberSelectLayout, which holds the
 * selection. The "完成" button builds a confirmation message from that selection, and confirming
 * passes the selection to a service chosen by member type. Leaving by the back icon or back key
 * posts ShowAgainEvent. In group-video mode, leaving also stores isAllowVideoLine as true on the
 * logged-in user.
 */
package cn.elbefen.core.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.elbefen.core.R;
import cn.elbefen.core.view.dialog.SureQuickDialog;
import cn.elbefen.core.view.message.IhcMemberEnum;
import cn.elbefen.core.view.message.MemberSelectLayout;
import cn.elbefen.core.view.message.member.SearchDoctorMessageLayout;
import cn.elbefen.core.view.message.member.serrvice.OnCallback;
import cn.elbefen.core.view.message.member.serrvice.OnMemberMessageFacory;
import cn.elbefen.core.view.message.member.serrvice.OnMemberService;
import cn.elbefen.declare.api.IGroupService;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.ShowAgainEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.uikit.BaseActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 成员添加，删除
 */
public class MemberIhcSelectActivity extends BaseActivity {

    private SearchDoctorMessageLayout mSearchDoctorMessageLayout;
    private MemberSelectLayout mMemberSelectLayout;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Compared against IhcMemberEnum values to pick the labels, the service and the exit
     * behaviour. It is 0 when the launcher gave no MEMBER_TYPE extra.
     */
    private int memberType;
    public String title;
    public String groupId;
    /**
     * These keys are shared with Builder.build, which writes the extras that onCreate reads back.
     */
    public static final String MEMBER_TYPE = "MEMBER_TYPE";
    public static final String MEMBER_TITLE = "MEMBER_TITLE";
    public static final String GROUPID = "groupId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_ihc_select);
        memberType = getIntent().getIntExtra(MEMBER_TYPE, 0);
        title = getIntent().getStringExtra(MEMBER_TITLE);
        groupId = getIntent().getStringExtra(GROUPID);
        setTitle(title);

        // initWidget must run after memberType and groupId are read, because it passes both to
        // MemberSelectLayout.setType.
        initWidget();
        addRightBtn("完成", -1, R.drawable.bg_message_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays empty when memberType matches none of the four types, so the message then
                // starts with the doctor's name.
                String contentComplete = "";
                if (memberType == IhcMemberEnum.MEMBER_INSERT.getMemberType()) {
                    contentComplete = "确定添加";
                }
                if (memberType == IhcMemberEnum.MEMBER_DELETE.getMemberType()) {
                    contentComplete = "确定删除";
                }
                if (memberType == IhcMemberEnum.MEMBER_MANAGER.getMemberType()) {
                    contentComplete = "确定选择";
                }
                if (memberType == IhcMemberEnum.MEMBER_GROUP_VIDEO.getMemberType()) {
                    contentComplete = "确定选择";
                }

                // This check comes before any get(0), so an empty selection shows a toast instead
                // of failing on an empty list.
                if (mMemberSelectLayout.addTeam().getImAccountInfoList().size() == 0) {
                    ToastUtil.toastLongMessage("请选择");
                    return;
                }
                // Only the first selected account is named. For example, three doctors selected
                // for insert give "确定添加" + name + "-" + skill + "等3位医生?".
                String name = contentComplete +
                        mMemberSelectLayout.addTeam().getImAccountInfoList().get(0).getImAccountName()
                        + "-" +
                        mMemberSelectLayout.addTeam().getImAccountInfoList().get(0).getSkillName2();
                String message = "";
                if (mMemberSelectLayout.addTeam().getImAccountInfoList().size() > 1) {
                    message = name + "等" + mMemberSelectLayout.addTeam().getImAccountInfoList().size() + "位医生?";
                } else {
                    // The "为新群主?" wording is used only for a single selection in manager mode. A
                    // single selection in any other mode ends with "?".
                    if (memberType == IhcMemberEnum.MEMBER_MANAGER.getMemberType()) {
                        message = name + "为新群主?";
                    } else {
                        message = name + "?";
                    }
                }

                SureQuickDialog sureQuickDialog = new SureQuickDialog(MemberIhcSelectActivity.this, message);
                sureQuickDialog.setOnDeleteListener(new SureQuickDialog.OnButtomSureDeleteListener() {
                    @Override
                    public void onSure() {
                        addDeleteUpdate();
                    }

                    @Override
                    public void onCancle() {

                    }
                });
                // A new dialog is built on every tap, so this check only covers the dialog just
                // created.
                if (!sureQuickDialog.isShowing()) {
                    sureQuickDialog.show();
                }
            }
        });

        addLefticon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit steps as the back key in onKeyDown, so both ways out leave the user
                // info and the event in the same state.
                if (memberType == IhcMemberEnum.MEMBER_GROUP_VIDEO.getMemberType()) {
                    UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                    userInfo.isAllowVideoLine = true;
                    ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
                }
                EventBus.getDefault().post(new ShowAgainEvent());
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (memberType == IhcMemberEnum.MEMBER_GROUP_VIDEO.getMemberType()) {
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                userInfo.isAllowVideoLine = true;
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
            }
            EventBus.getDefault().post(new ShowAgainEvent());
            finish();
        }
        // The back key still reaches the base class after finish, and its return value is used for
        // every key.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 添加/删除
     */
    public void addDeleteUpdate() {
        // The factory picks the service by member type. With no service for this type, confirming
        // does nothing and the screen stays open.
        OnMemberService chatService = OnMemberMessageFacory.getChatService(memberType);
        if (chatService == null) {
            return;
        }
        // The callback is set before onExecute so that it is in place when the service reports
        // back.
        chatService.setOnCallback(new OnCallback() {
            @Override
            public void onSuccess() {
                finish();
                // In every mode except group video, after a successful change the group id is
                // handed to the group service through addMapGroup. If that service is unavailable,
                // this step is skipped.
                if (memberType != IhcMemberEnum.MEMBER_GROUP_VIDEO.getMemberType()) {
                    IGroupService iGroupService = ApplicationImpl.getIApplication().getIGroupService();
                    if (iGroupService == null) {
                        return;
                    }
                    iGroupService.addMapGroup(groupId);
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
        // The selection is read from the layout again when the user confirms, so it reflects any
        // changes made while the dialog was open.
        chatService.onExecute(mMemberSelectLayout.addTeam());
    }

    private void initWidget() {
        mSearchDoctorMessageLayout = findViewById(R.id.mSearchDoctorMessageLayout);
        mMemberSelectLayout = findViewById(R.id.mMemberSelectLayout);
        mMemberSelectLayout.setType(memberType, groupId);

        mSmartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh asks the layout to reload from setOffset and closes the header right
        // away, without waiting for the load to finish.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mMemberSelectLayout.setOffset();
                mSmartRefreshLayout.finishRefresh();
            }
        });

        // Load-more asks the layout for the next page through setOffsetAuto and closes the footer
        // right away.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mMemberSelectLayout.setOffsetAuto();
                mSmartRefreshLayout.finishLoadMore();
            }
        });

        // Each text change starts a name search in the layout. Cancelling the search goes back to
        // the offset-based list, like a refresh does.
        mSearchDoctorMessageLayout.setOnTextChangListener(new SearchDoctorMessageLayout.OnTextChangListener() {
            @Override
            public void onChang(String text) {
                mMemberSelectLayout.searchDoctorName(text);
            }

            @Override
            public void onCancle() {
                mMemberSelectLayout.setOffset();
            }
        });
    }

    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Stores all three values under the keys read in onCreate. A null title or groupId is
         * stored as is and read back as null.
         */
        private Intent build(int memberType, String title, String groupId) {
            Intent intent = new Intent(mContext, MemberIhcSelectActivity.class);
            intent.putExtra(MEMBER_TYPE, memberType);
            intent.putExtra(MEMBER_TITLE, title);
            intent.putExtra(GROUPID, groupId);
            return intent;
        }

        public void launch(int memberType, String title, String groupId) {
            mContext.startActivity(build(memberType, title, groupId));
        }
    }
}
