/*
 * Lists the members of one group in a ListView, with a MemberGroupTitleLayout as its header and a
 * WaveSideBarView of letters for jumping through the list. setGroupId passes the id and name to
 * the header and adapter, then calls getdate, which asks the member-list presenter for that group.
 * The result fills the adapter, rebuilds the side-bar letters, and either sets the header count or
 * shows the empty or error state. The header takes list position 0, so adapter index i is list
 * position i + 1 in both the jump and scroll code. setGroupId must come after initWidget, because
 * it uses the header and adapter created there.
 */
package cn.elbefen.core.view.member;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.AdapterMemberGroupList;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberEnum;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberFacory;
import cn.elbefen.core.netmodel.member.result.MemberPersionItem;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.declare.view.WaveSideBarView;
import cn.elbefen.uikit.BaseFrameLayout;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import java.util.ArrayList;
import java.util.List;

public class MemberGroupLayout extends BaseFrameLayout {

    private WaveSideBarView member_pattient_side_bar;
    private ListView lv_memeber_divide_groups;
    private TextView tv_member_search;
    private LoadStatusView load_status_viewl;
    private AdapterMemberGroupList mAdapterMemberList;
    private MemberGroupTitleLayout mMemberGroupTitleLayout;
    /**
     * Sent with every load request; it stays null until setGroupId runs, including for loads
     * started by retry or the adapter.
     */
    private String groupId;

    public MemberGroupLayout(Context context) {
        super(context);
    }

    public MemberGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGroupId(String groupId, String groupName) {
        this.groupId = groupId;
        mMemberGroupTitleLayout.setGroupId(groupId);
        mMemberGroupTitleLayout.setGroupName(groupName);
        mAdapterMemberList.setGroupId(groupId);
        getdate();
    }

    @Override
    public void initWidget(Context context) {
        inflate(context, R.layout.layout_member_patient, this);
        member_pattient_side_bar = findViewById(R.id.member_pattient_side_bar);
        lv_memeber_divide_groups = findViewById(R.id.lv_memeber_divide_groups);
        tv_member_search = findViewById(R.id.tv_member_search);
        load_status_viewl = findViewById(R.id.load_status_view);

        mAdapterMemberList = new AdapterMemberGroupList(getContext());
        lv_memeber_divide_groups.setAdapter(mAdapterMemberList);

        mMemberGroupTitleLayout = new MemberGroupTitleLayout(getContext());

        // The header takes list position 0, which is why the jump code adds 1 and the scroll code
        // subtracts 1.
        lv_memeber_divide_groups.addHeaderView(mMemberGroupTitleLayout);

        member_pattient_side_bar.setOnSelectIndexItemListener(new WaveSideBarView.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String letter) {
                // "+" is the top entry of the side bar: it shows no letter popup and only scrolls
                // to the top.
                if (!letter.equals("+")) {
                    tv_member_search.setText(letter);
                    tv_member_search.setVisibility(VISIBLE);
                }
                // Finds the first item whose letter matches and selects it at i + 1 because of the
                // header; for example, adapter index 4 becomes list position 5. With an empty
                // adapter the loop never runs, so even "+" does not scroll. An unmatched letter
                // leaves the list and side bar unchanged.
                for (int i = 0; i < mAdapterMemberList.getCount(); i++) {
                    MemberPersionItem itemLinkman = (MemberPersionItem) mAdapterMemberList.getItem(i);
                    if (letter.equals("+")) {
                        lv_memeber_divide_groups.setSelection(0);
                    }
                    if (letter.equals(itemLinkman.letter)) {
                        lv_memeber_divide_groups.setSelection(i + 1);
                        member_pattient_side_bar.setCurrentPositon(letter);
                        break;
                    }
                }
            }

            @Override
            public void onSelectCance() {
                // Hides the letter popup when the touch on the side bar ends.
                tv_member_search.setVisibility(GONE);
            }
        });
        lv_memeber_divide_groups.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Starts at 0, which is SCROLL_STATE_IDLE, so the side bar is updated only during
            // touch scrolls or flings and not for setSelection jumps.
            private int scrollState;
            private int indexPostion = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 得到索引位置，-1的原因：因为是ListView加了头部，占了一个位置，所以要-1
                indexPostion = firstVisibleItem - 1;
                // 索引位置小于0时，默认赋值为 0
                if (indexPostion < 0) {
                    indexPostion = 0;
                }
                // 防止数据为空
                if (mAdapterMemberList.getCount() == 0) {
                    return;
                }
                // 防止数组越界
                if (indexPostion >= mAdapterMemberList.getCount()) {
                    return;
                }
                // 滚动状态
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                    if (indexPostion >= 0) {
                        MemberPersionItem currentPersonItem = (MemberPersionItem) mAdapterMemberList.getItem(indexPostion);
                        // The highlight uses letterEvery, which every item carries, while jumps
                        // match on letter. With firstVisibleItem 3, the item at adapter index 2
                        // decides the highlight.
                        member_pattient_side_bar.setCurrentPositon(currentPersonItem.letterEvery);
                    }
                }
            }
        });
        // When the adapter asks for a load, the whole group is requested again through getdate.
        mAdapterMemberList.setOnLoadListener(new AdapterMemberGroupList.OnLoadListener() {
            @Override
            public void onLoad() {
                getdate();

            }
        });
        // The retry action on the empty or error view runs the same load again.
        load_status_viewl.setCallBack(new LoadStatusView.CallBack() {
            @Override
            public void onLoadStatusRefresh() {
                getdate();
            }
        });
    }

    private void getdate() {
        OnPresentService memberListService = OnPresenterMemberFacory.getChatService(OnPresenterMemberEnum.MEMBER_list.getNameType());
        // With no presenter registered, nothing is loaded and the status view is left unchanged.
        if (memberListService == null) {
            return;
        }
        memberListService.setOnPreCallback(new OnPreCallback() {

            @Override
            public void onSuccess(Object o) {
                // Unchecked cast: the presenter must deliver a List of MemberPersionItem, or a
                // ClassCastException occurs when an element is read.
                List<MemberPersionItem> list = (List<MemberPersionItem>) o;
                mAdapterMemberList.addrest(list);
                // The letter list always starts with "+", so the side bar has a top entry even for
                // an empty group. Blank letters are skipped and repeats are kept; letters A, A, B
                // give ["+", "A", "A", "B"].
                List<String> letterAllList = new ArrayList<>();
                letterAllList.add("+");
                for (MemberPersionItem item : list) {
                    if (!Textviews.isNull(item.letter)) {
                        letterAllList.add(item.letter);
                    }
                }
                member_pattient_side_bar.setList(letterAllList);
                // An empty result shows the empty view. The header count is not changed here, so
                // it keeps its last value.
                if (list.size() == 0) {
                    load_status_viewl.showEmptyViewIfNeeded();
                    load_status_viewl.setVisibility(VISIBLE);
                }
                // A non-empty result hides the status view, shows the list and writes the member
                // count into the header for the send-message route.
                if (list.size() > 0) {
                    load_status_viewl.showEmptyViewIfNeeded();
                    load_status_viewl.setVisibility(GONE);
                    lv_memeber_divide_groups.setVisibility(VISIBLE);
                    mMemberGroupTitleLayout.setCount(list.size());
                }
            }

            @Override
            public void onFail() {
                // On failure the error view is shown and can start a retry through the callback
                // set in initWidget.
                load_status_viewl.showErrorViewIfNeeded();
                load_status_viewl.setVisibility(VISIBLE);
            }

            @Override
            public void onToastMessage(String message) {

            }
        });
        // The request is sent after the callback is attached, with the current groupId.
        memberListService.onApply(groupId);
    }
}
