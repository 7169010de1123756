/*
 * Full telephone list with a search header and a letter side bar. initWidget adds a
 * SearchDoctorLayout as the list header, sets the shared adapter, installs the side bar and scroll
 * listeners and then calls getdate once. getdate requests the whole list with no name filter,
 * groups the entries by first letter, refills the adapter and side bar, and switches between the
 * list and the empty view. Because the header sits at list position 0, every jump from the side
 * bar adds one to the adapter index, and the extra "+" side bar entry scrolls back to that header.
 */
package cn.elbefen.core.view.mine.telephonelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.mine.AdapterTelephoneList;
import cn.elbefen.core.netmodel.my.factory.OnMineEnum;
import cn.elbefen.core.netmodel.my.factory.OnMineFacory;
import cn.elbefen.core.netmodel.my.result.TelephoneItem;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.declare.view.WaveSideBarView;
import cn.elbefen.uikit.BaseFrameLayout;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import java.util.ArrayList;
import java.util.List;

public class MineTelephoneLayout  extends BaseFrameLayout{
    private TextView tv_member_search;
    private LoadStatusView load_status_view;
    private WaveSideBarView member_pattient_side_bar;
    private ListView lv_memeber_divide_groups;
    private AdapterTelephoneList mAdapterTelephoneList;

    public MineTelephoneLayout(Context context) {
        super(context);
    }

    public MineTelephoneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MineTelephoneLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initWidget(Context context) {
        inflate(context, R.layout.layout_mine_phone, this);
        member_pattient_side_bar= findViewById(R.id.member_pattient_side_bar);
        lv_memeber_divide_groups= findViewById(R.id.lv_memeber_divide_groups);
        tv_member_search= findViewById(R.id.tv_member_search);
        load_status_view= findViewById(R.id.load_status_view);

        // The header shifts every list position by one relative to the adapter index, which the
        // side bar jump below compensates for.
        lv_memeber_divide_groups.addHeaderView(new SearchDoctorLayout(getContext()));
        mAdapterTelephoneList=new AdapterTelephoneList(getContext());
        lv_memeber_divide_groups.setAdapter(mAdapterTelephoneList);
        // Selecting a letter shows it in the bubble unless it is "+", then scans the adapter for
        // the first entry with that first letter. For "+", setSelection(0) runs on each pass of
        // the scan, which scrolls to the header; with an empty adapter the loop never runs and
        // nothing moves.
        member_pattient_side_bar.setOnSelectIndexItemListener(new WaveSideBarView.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String letter) {
                    if(!letter.equals("+")){
                        tv_member_search.setText(letter);
                        tv_member_search.setVisibility(View.VISIBLE);
                    }
                for (int i = 0; i < mAdapterTelephoneList.getCount(); i++) {
                    TelephoneItem item= (TelephoneItem) mAdapterTelephoneList.getItem(i);
                    if(letter.equals("+")){
                        lv_memeber_divide_groups.setSelection(0);
                    }
                    // With entries A, A, B, choosing B matches adapter index 2 and selects list
                    // position 3.
                    if (item.getFirstLetter().equals(letter)) {
                        // The search header occupies list position 0
                        lv_memeber_divide_groups.setSelection(i+1);
                        member_pattient_side_bar.setCurrentPositon(letter);
                        break;
                    }
                }
            }

            // Hides the bubble when the side bar is released.
            @Override
            public void onSelectCance() {
                tv_member_search.setVisibility(View.GONE);
            }
        });
        lv_memeber_divide_groups.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Only the touch-scroll and fling states update the side bar, so scrolls that happen
            // while idle keep the highlight that setCurrentPositon last set.
            private int scrollState;
            private int indexPostion = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // Traced with the header in place: firstVisibleItem 4 reads adapter index 2, and
                // any value below 2 clamps to 0.
                indexPostion = firstVisibleItem - 2;
                if (indexPostion < 0) {
                    indexPostion = 0;
                }

                if (mAdapterTelephoneList.getCount() == 0)
                    return;

                // Skips the update when the computed index runs past the adapter's count.
                if (indexPostion >= mAdapterTelephoneList.getCount()) {
                    return;
                }

                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                        || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {

                    if (indexPostion < 0) {
                        return;
                    }

                    TelephoneItem item = (TelephoneItem) mAdapterTelephoneList.getItem(indexPostion);
                    member_pattient_side_bar.setCurrentPositon(item.getFirstLetter());

                }
            }
        });
        getdate();
    }

    /**
     * Fetches the list from the factory's telephone-list service with a bare Object as the
     * request, so no name filter applies; without a service the view keeps its inflated state.
     */
    public void getdate(){

        OnNetWorkService chatService = OnMineFacory.getChatService(OnMineEnum.MINE_TELEPHONE_LIST.getNameType());
        if(chatService==null)
            return;
        chatService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
                List<TelephoneItem> list = (List<TelephoneItem>) data;

                List<TelephoneItem> items = new ArrayList<>();
                String title = "";
                // Only the first item of each letter group keeps its section letter
                for (int i = 0; i < list.size(); i++) {
                    TelephoneItem item = list.get(i);
                    if (i == 0){
                        title = item.getFirstLetter();
                        item.setLetter(title);
                    }
                    if (!title.equals(item.getFirstLetter())) {
                        title = item.getFirstLetter();
                        item.setLetter(title);
                    } else {
                        if (i == 0) {
                        } else {
                            item.setLetter("");
                        }
                    }
                    items.add(item);
                }
                mAdapterTelephoneList.addrest(items);
                List<String> letters = new ArrayList<>();
                // "+" always comes first in the side bar and jumps to the search header; for A, A,
                // B the side bar list becomes +, A, B.
                letters.add("+");
                for (TelephoneItem item : items
                        ) {
                    if (!Textviews.isNull(item.getLetter()))
                        letters.add(item.getLetter());
                }
                member_pattient_side_bar.setList(letters);
                // The empty and non-empty branches are exclusive: with no entries the empty view
                // replaces the list, and otherwise the status view is hidden and the list is
                // shown.
                if (items.size() == 0) {
                    load_status_view.setVisibility(VISIBLE);
                    load_status_view.showEmptyViewIfNeeded();
                    lv_memeber_divide_groups.setVisibility(GONE);
                }
                if (items.size() > 0) {
                    load_status_view.setVisibility(GONE);
                    load_status_view.hideAllStatusView();
                    lv_memeber_divide_groups.setVisibility(VISIBLE);
                }
            }

            // A failed request is shown the same way as an empty result: status view visible, list
            // hidden.
            @Override
            public void onFail(String msg) {
                load_status_view.setVisibility(VISIBLE);
                load_status_view.showEmptyViewIfNeeded();
                lv_memeber_divide_groups.setVisibility(GONE);
            }
        });
        chatService.onRequest(new Object());

    }




}
