/*
 * Shows the member list as a ListView with three header rows (a search row, a group row and a
 * collection row) and a letter side bar that jumps through the list. The side bar and the scroll
 * listener keep each other in step: picking a letter moves the list, and a touch scroll or fling
 * moves the side bar's highlight. getdate fetches the members through the presenter factory. On
 * success it hands the rows to the collection header's listener, whose onList or onNoList callback
 * rebuilds the side bar, shows or drops the collection header, and fills the adapter. The
 * adapter's load listener also calls getdate.
 */
package cn.elbefen.core.view.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.AdapterMemberList;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberEnum;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberFacory;
import cn.elbefen.core.netmodel.member.result.MemberPersionItem;
import cn.elbefen.core.view.home.mypatient.SearchMyPatientLayout;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.declare.view.WaveSideBarView;
import cn.elbefen.uikit.BaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MemberPatientLayout extends BaseFrameLayout {
    private WaveSideBarView member_pattient_side_bar;
    private ListView lv_memeber_divide_groups;
    private TextView tv_member_search;
    private AdapterMemberList mAdapterMemberList;

    /**
     * Third header row, kept in a field so it can be removed and added back later. While attached
     * it sits at list position 2.
     */
    private MemberCollectLayout mMemberCollectLayout;


    public MemberPatientLayout(Context context) {
        super(context);
    }

    public MemberPatientLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberPatientLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initWidget(Context context) {
        inflate(context, R.layout.layout_member_patient, this);
        member_pattient_side_bar = findViewById(R.id.member_pattient_side_bar);
        lv_memeber_divide_groups = findViewById(R.id.lv_memeber_divide_groups);
        tv_member_search = findViewById(R.id.tv_member_search);
        mAdapterMemberList = new AdapterMemberList(getContext());
        lv_memeber_divide_groups.setAdapter(mAdapterMemberList);
        // Header order fixes the list positions: search is 0, the group row is 1 and the
        // collection row is 2. Adapter item i therefore appears at i plus the header count.
        lv_memeber_divide_groups.addHeaderView(new SearchMyPatientLayout(getContext()));
        lv_memeber_divide_groups.addHeaderView(new MemberDivideGroupLayout(getContext()));
        mMemberCollectLayout = new MemberCollectLayout(getContext());
        lv_memeber_divide_groups.addHeaderView(mMemberCollectLayout);

        member_pattient_side_bar.setOnSelectIndexItemListener(new WaveSideBarView.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // '+' and '-' are navigation marks, not letters, so only real letters are shown in
                // the overlay text view.
                if (!index.equals("+")&&!index.equals("-")){
                    tv_member_search.setText(index);
                    tv_member_search.setVisibility(View.VISIBLE);
                }
                // The '+' and '-' jumps sit inside the loop, so they take effect only when the
                // adapter holds at least one item. The loop only stops early when an item's letter
                // matches.
                for (int i = 0; i < mAdapterMemberList.getCount(); i++) {
                    MemberPersionItem item = (MemberPersionItem) mAdapterMemberList.getItem(i);
                    if (index.equals("+")){
                        // '+' goes to the search header at position 0.
                        lv_memeber_divide_groups.setSelection(0);
                    }
                    if (index.equals("-")){
                        // '-' goes to position 2, which is the collection header when it is
                        // attached.
                        lv_memeber_divide_groups.setSelection(2);
                    }
                    if (index.equals(item.letter)) {
                        // Offset by the header count: with all three headers attached, adapter
                        // index 4 sits at list position 7.
                        lv_memeber_divide_groups.setSelection(i+lv_memeber_divide_groups.getHeaderViewsCount());
                        member_pattient_side_bar.setCurrentPositon(index);
                        break;
                    }
                }
            }

            @Override
            public void onSelectCance() {
                // Hides the letter overlay when the side bar reports that the selection has ended.
                tv_member_search.setVisibility(View.GONE);
            }
        });

        lv_memeber_divide_groups.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int indexPostion = 0;
            // Last state from onScrollStateChanged. onScroll uses it to ignore scrolls the user
            // did not drive, such as setSelection jumps made while the list is idle.
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int newState) {
                scrollState = newState;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Turns the first visible list position into an adapter index by dropping the
                // header rows, clamped to 0 while headers are still on screen.
                indexPostion = firstVisibleItem-lv_memeber_divide_groups.getHeaderViewsCount();
                if (indexPostion < 0) {
                    indexPostion = 0;
                }
                // Stops on an empty adapter, and on a first visible row past the last item, where
                // getItem has no row to return.
                if (mAdapterMemberList.getCount() == 0) {
                    return;
                }
                if (indexPostion >= mAdapterMemberList.getCount()) {
                    return;
                }
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                    if (indexPostion >= 0) {
                        MemberPersionItem item = (MemberPersionItem) mAdapterMemberList.getItem(indexPostion);      //获取当前屏幕顶端LV所在位置的实体
                        // While scrolling, the highlight follows the top row's letterEvery,
                        // whereas side bar jumps match on letter.
                        member_pattient_side_bar.setCurrentPositon(item.letterEvery);
                    }
                }
            }
        });




        // The adapter triggers a fresh fetch through this listener.
        mAdapterMemberList.setOnLoadListener(new AdapterMemberList.OnLoadListener() {
            @Override
            public void onLoad() {
                    getdate();
            }
        });

    }

    /**
     * Empties the list by handing the adapter an empty list.
     */
    public void clearList(){
        mAdapterMemberList.addrest(new ArrayList<MemberPersionItem>());
    }

    /**
     * 信息添加或移除
     */
    public void toggleCollectHeader(){
        // The search and group headers are always attached, so a count of 2 means the collection
        // header is missing and gets added. With a count of 3 it is removed.
        if (lv_memeber_divide_groups.getHeaderViewsCount()==2){
            lv_memeber_divide_groups.addHeaderView(mMemberCollectLayout);
        }else {
            lv_memeber_divide_groups.removeHeaderView(mMemberCollectLayout);
        }
    }

    /**
     * 获取网络数据
     */
    public void getdate(){
        // Looks up the member-list presenter. If none is registered, nothing is fetched and the
        // list keeps its current rows.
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
            }

            @Override
            public void onSuccess(Object object) {
                final List<MemberPersionItem> mMemberPersionItemList = (List<MemberPersionItem>) object;
                // A null result leaves the list, the side bar and the headers unchanged.
                if (mMemberPersionItemList==null){
                    return;
                }
                // The callback that runs decides the layout. onNoList shows neither the collection
                // header nor the '-' mark; onList shows both.
                mMemberCollectLayout.setOnMemberListListener(new MemberCollectLayout.OnMemberListListener() {
                    @Override
                    public void onNoList() {
                        List<String> list = new ArrayList<String>();
                        list.add("+");
                        for (MemberPersionItem item : mMemberPersionItemList){
                            if (!Textviews.isNull(item.letter)){
                                list.add(item.letter);
                            }
                        }

                        member_pattient_side_bar.setList(list);
                        if (mMemberCollectLayout!=null){
                            lv_memeber_divide_groups.removeHeaderView(mMemberCollectLayout);
                        }
                        mAdapterMemberList.addrest(mMemberPersionItemList);
                    }

                    @Override
                    public void onList() {
                        List<String> list = new ArrayList<String>();
                        list.add("+");
                        list.add("-");
                        for (MemberPersionItem item : mMemberPersionItemList){
                            if (!Textviews.isNull(item.letter)){
                                list.add(item.letter);
                            }
                        }
                        member_pattient_side_bar.setList(list);
                        // Adds the collection header only when it is missing, so repeated
                        // successes never attach it twice.
                        if (lv_memeber_divide_groups.getHeaderViewsCount()==2){
                            lv_memeber_divide_groups.addHeaderView(mMemberCollectLayout);
                        }
                        mAdapterMemberList.addrest(mMemberPersionItemList);
                    }
                });
                // Called after the listener is set, so any callback this call triggers reaches the
                // listener registered above.
                mMemberCollectLayout.onAttachedToWindow();

            }
        });
        // Starts the request with no argument; the callback above handles the reply.
        mPresenterService.onApply(null);
    }

}
