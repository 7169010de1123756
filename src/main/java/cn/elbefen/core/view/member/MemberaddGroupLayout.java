/*
 * Lists patients with a letter side bar so the user can tick patients and add them to one group.
 * setGroupId stores the group, passes its id and name to the single title header, and starts the
 * fetch. getdate loads the member list, fills the adapter with it together with the group id,
 * rebuilds the side bar, and switches the load status view between its empty, error and hidden
 * states. The side bar and the scroll listener stay in step with a one-row header offset.
 * onClickComplete gathers the ticked patient ids and sends them with the group id in an
 * add-to-group request, closing the Activity on success.
 */
package cn.elbefen.core.view.member;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.AdapteraddMemberList;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberEnum;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberFacory;
import cn.elbefen.core.netmodel.member.request.MemberAddGroupRequest;
import cn.elbefen.core.netmodel.member.result.MemberPersionItem;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.declare.view.WaveSideBarView;
import cn.elbefen.uikit.BaseFrameLayout;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import java.util.ArrayList;
import java.util.List;

public class MemberaddGroupLayout extends BaseFrameLayout {
    private WaveSideBarView member_pattient_side_bar;
    private ListView lv_memeber_divide_groups;
    private TextView tv_member_search;
    private AdapteraddMemberList mAdapteraddMemberList;
    private LoadStatusView load_status_viewl;

    /**
     * Group that the chosen patients are added to. It is handed to the adapter with each fetch and
     * sent in the request built by onClickComplete.
     */
    private String groupId;
    /**
     * Needs initWidget to have run first, because it writes to the title header created there. It
     * also starts a fetch, so each call reloads the list.
     */
    public void setGroupId(String groupId,String groupName) {
        this.groupId = groupId;
        mMemberGroupTitleLayout.setGroupId(groupId);
        mMemberGroupTitleLayout.setGroupName(groupName);
        getdate();
    }

    /**
     * The only header row, so list positions are adapter positions plus one.
     */
    private MemberaddGroupTitleLayout mMemberGroupTitleLayout;

    public MemberaddGroupLayout(Context context) {
        super(context);
    }

    public MemberaddGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberaddGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initWidget(Context context) {
        inflate(context, R.layout.layout_member_patient, this);
        member_pattient_side_bar = findViewById(R.id.member_pattient_side_bar);
        lv_memeber_divide_groups = findViewById(R.id.lv_memeber_divide_groups);
        tv_member_search = findViewById(R.id.tv_member_search);

        // Status view shown for empty or failed loads; its refresh callback retries getdate.
        load_status_viewl=findViewById(R.id.load_status_view);
        mAdapteraddMemberList = new AdapteraddMemberList(getContext());
        lv_memeber_divide_groups.setAdapter(mAdapteraddMemberList);
        mMemberGroupTitleLayout = new MemberaddGroupTitleLayout(getContext());
        lv_memeber_divide_groups.addHeaderView(mMemberGroupTitleLayout);

        member_pattient_side_bar.setOnSelectIndexItemListener(new WaveSideBarView.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // '+' is the only non-letter mark here, so every other index is shown in the
                // overlay text view.
                if (!index.equals("+")){
                    tv_member_search.setText(index);
                    tv_member_search.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < mAdapteraddMemberList.getCount(); i++) {
                    MemberPersionItem item = (MemberPersionItem) mAdapteraddMemberList.getItem(i);
                    if (index.equals("+")){
                        // '+' jumps to the title header at position 0. Because it sits inside the
                        // loop, it needs at least one item.
                        lv_memeber_divide_groups.setSelection(0);
                    }
                    if (item.letter.equals(index)) {
                        // With one header row, adapter item i sits at list position i+1; for
                        // example, item 0 is at position 1.
                        lv_memeber_divide_groups.setSelection(i+1);
                        member_pattient_side_bar.setCurrentPositon(index);
                        break;
                    }
                }
            }

            @Override
            public void onSelectCance() {
                tv_member_search.setVisibility(View.GONE);
            }
        });

        lv_memeber_divide_groups.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int indexPostion = 0;
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int newState) {
                scrollState = newState;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Subtracts the single header to get the adapter index. While the header is the
                // top row, the result is -1, which is clamped to 0.
                indexPostion = firstVisibleItem-1;
                if (indexPostion < 0) {
                    indexPostion = 0;
                }
                if (mAdapteraddMemberList.getCount() == 0) {
                    return;
                }
                if (indexPostion >= mAdapteraddMemberList.getCount()) {
                    return;
                }
                // Only user-driven scrolls move the side bar highlight, so setSelection jumps made
                // while idle keep the letter chosen on the side bar.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                    if (indexPostion >= 0) {
                        MemberPersionItem item = (MemberPersionItem) mAdapteraddMemberList.getItem(indexPostion);      //获取当前屏幕顶端LV所在位置的实体
                        member_pattient_side_bar.setCurrentPositon(item.letterEvery);
                    }
                }
            }
        });

        load_status_viewl.setCallBack(new LoadStatusView.CallBack() {
            @Override
            public void onLoadStatusRefresh() {
                // Retry path from the status view's refresh action.
                getdate();
            }
        });
    }

    /**
     * 获取网络数据
     */
    public void getdate(){
        // Same member-list presenter as the patient list. The request carries no argument, so the
        // group id is not sent; it is only handed to the adapter.
        OnPresentService mPresenterService = OnPresenterMemberFacory
                .getChatService(OnPresenterMemberEnum.MEMBER_list
                        .getNameType());
        if (mPresenterService == null){
            return;
        }
        mPresenterService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onToastMessage(String msg) {
            }

            @Override
            public void onFail() {
                // A failure leaves the list as it is and brings up the error state.
                load_status_viewl.showErrorViewIfNeeded();
                load_status_viewl.setVisibility(VISIBLE);
            }

            @Override
            public void onSuccess(Object object){
                final List<MemberPersionItem> mMemberPersionItemList = (List<MemberPersionItem>) object;
                // The adapter receives the group id along with the rows.
                mAdapteraddMemberList.addrest(mMemberPersionItemList,groupId);// 填充数据
                List<String> list = new ArrayList<String>();
                // '+' comes first, then each non-empty letter in list order.
                list.add("+");
                for (MemberPersionItem item : mMemberPersionItemList){
                    if (!Textviews.isNull(item.letter)){
                        list.add(item.letter);
                    }
                }
                member_pattient_side_bar.setList(list);
                // Exactly one of the next two branches runs. No rows shows the empty state; any
                // rows hide the status view and show the list.
                if (mMemberPersionItemList.size() == 0){
                    load_status_viewl.showEmptyViewIfNeeded();
                    load_status_viewl.setVisibility(VISIBLE);
                }
                if (mMemberPersionItemList.size() > 0){
                    load_status_viewl.hideAllStatusView();
                    load_status_viewl.setVisibility(GONE);
                    lv_memeber_divide_groups.setVisibility(VISIBLE);
                }

            }
        });
        mPresenterService.onApply(null);
    }


    /**
     * 添加成员
     */
    public void onClickComplete() {
        List<String> list = new ArrayList<>();
        if (mAdapteraddMemberList==null){
            return;
        }
        for (int i = 0; i < mAdapteraddMemberList.getCount(); i++) {
            MemberPersionItem item = (MemberPersionItem) mAdapteraddMemberList.getItem(i);
            // Only rows whose isSelctModel equals 1 count as chosen, and their patientId values
            // are what get sent.
            if (item.isSelctModel == 1) {
                list.add(item.patientId);
            }
        }
        // With nothing chosen, a toast warns the user and no request is sent.
        if (list.size() == 0) {
            Toast.makeText(getContext(),"请选择需要添加的患者",Toast.LENGTH_LONG).show();
            return;
        }
        MemberAddGroupRequest mRequest = new MemberAddGroupRequest();
        mRequest.groupId = groupId;
        mRequest.patientIds = list;
        // The add-to-group presenter; if none is registered, the call ends without feedback.
        OnPresentService mPresenterService = OnPresenterMemberFacory
                .getChatService(OnPresenterMemberEnum.MEMBER_ADD_GROUP
                        .getNameType());
        if (mPresenterService == null){
            return;
        }
        mPresenterService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onToastMessage(String msg) {
                // Messages from the presenter are shown to the user as toasts.
                Toast.makeText(getContext(),msg,Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFail() {
            }

            // Success closes the screen. The cast requires the view's context to be an Activity.
            @Override
            public void onSuccess(Object object) {
                ((Activity)getContext()).finish();
            }
        });
        mPresenterService.onApply(mRequest);

    }
}
