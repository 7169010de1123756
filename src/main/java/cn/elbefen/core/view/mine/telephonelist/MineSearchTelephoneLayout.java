/*
 * Live search screen for the telephone list: it shows a letter side bar and a list, and reloads
 * the matching entries each time the input text changes. initWidget finds the views and installs
 * the side bar and scroll listeners. It then runs getdate once with the initial text, and again
 * from the TextWatcher on every change. On success, getdate groups the results by first letter,
 * fills the shared mAdapterTelephoneList and rebuilds the side bar letters, so both listeners read
 * whatever that callback last handed over. The clear button empties the input, which fires the
 * watcher and so reloads the list with an empty name.
 */
package cn.elbefen.core.view.mine.telephonelist;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.mine.AdapterTelephoneList;
import cn.elbefen.core.netmodel.my.factory.OnMineEnum;
import cn.elbefen.core.netmodel.my.factory.OnMineFacory;
import cn.elbefen.core.netmodel.my.request.MineSearchDoctorRequest;
import cn.elbefen.core.netmodel.my.result.TelephoneItem;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.declare.view.WaveSideBarView;
import cn.elbefen.uikit.BaseFrameLayout;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MineSearchTelephoneLayout extends BaseFrameLayout {
    private EditText txt_search_doctor_input;
    private TextView txt_search__doctor_cancel;
    private ImageView search__doctor_clear;
    private ListView lv_memeber_divide_groups;
    private TextView tv_member_search;
    private WaveSideBarView member_pattient_side_bar;
    private LoadStatusView load_status_view;

    /**
     * Shared by the side bar listener, the scroll listener and the network callback; it is created
     * once in initWidget and refilled by every successful getdate.
     */
    private AdapterTelephoneList mAdapterTelephoneList;


    public MineSearchTelephoneLayout(Context context) {
        super(context);
    }

    public MineSearchTelephoneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MineSearchTelephoneLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Order matters here: every view is found and the adapter is set before getdate runs, because
     * getdate reads the input and its callback writes into the adapter, side bar, status view and
     * list.
     */
    @Override
    public void initWidget(Context context) {
        inflate(context, R.layout.layout_mine_search_phone, this);
        txt_search_doctor_input =  findViewById(R.id.txt_search_doctor_input);
        txt_search__doctor_cancel= findViewById(R.id.txt_search__doctor_cancel);
        search__doctor_clear= findViewById(R.id.search__doctor_clear);
        load_status_view= findViewById(R.id.load_status_view);
        search__doctor_clear.setOnClickListener(this);
        txt_search__doctor_cancel.setOnClickListener(this);
        member_pattient_side_bar=findViewById(R.id.member_pattient_side_bar);
        lv_memeber_divide_groups=findViewById(R.id.lv_memeber_divide_groups);
        tv_member_search=findViewById(R.id.tv_member_search);
        mAdapterTelephoneList=new AdapterTelephoneList(getContext());
        lv_memeber_divide_groups.setAdapter(mAdapterTelephoneList);
        // Tapping a side bar letter shows it in the tv_member_search bubble (except for "+") and
        // jumps to the first entry with that first letter; no header is added in this view, so
        // adapter index i is also the list position.
        member_pattient_side_bar.setOnSelectIndexItemListener(new WaveSideBarView.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String letter) {
                if(!letter.equals("+")){
                    tv_member_search.setText(letter);
                    tv_member_search.setVisibility(View.VISIBLE);
                }
                // The linear scan stops at the first match, so for first letters A, A, B, choosing
                // B selects index 2; a letter with no entry leaves the list where it is.
                for (int i = 0; i < mAdapterTelephoneList.getCount(); i++) {
                    TelephoneItem item= (TelephoneItem) mAdapterTelephoneList.getItem(i);
                    if (item.getFirstLetter().equals(letter)) {
                        lv_memeber_divide_groups.setSelection(i);
                        member_pattient_side_bar.setCurrentPositon(letter);
                        break;
                    }
                }
            }

            // Releasing the side bar hides the letter bubble again.
            @Override
            public void onSelectCance() {
                tv_member_search.setVisibility(View.GONE);
            }
        });
        // While the user drags or flings the list, keeps the side bar's highlighted letter in step
        // with the entry near the top.
        lv_memeber_divide_groups.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Last state reported by onScrollStateChanged; onScroll updates the side bar only in
            // the touch-scroll and fling states, so scrolls that happen while idle leave the
            // highlight alone.
            private int scrollState;
            private int indexPostion = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // The adapter index is read two entries above the first visible one and clamped at
                // zero: firstVisibleItem 5 gives index 3, and firstVisibleItem 1 gives 0.
                indexPostion = firstVisibleItem - 2;
                if (indexPostion < 0) {
                    indexPostion = 0;
                }

                if (mAdapterTelephoneList.getCount() == 0)
                    return;

                // Guards getItem against an index past the end, for example right after the list
                // has been refilled with fewer entries.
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

        // Initial load uses whatever text the input holds at this point.
        getdate();
        txt_search_doctor_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change starts a new request, so a result is requested for every
                // intermediate text typed.
                getdate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Focus goes to the input so that the keyboard shown below attaches to it.
        txt_search_doctor_input.setFocusable(true);
        txt_search_doctor_input.setFocusableInTouchMode(true);
        txt_search_doctor_input.requestFocus();

        // Show the soft keyboard once the layout has had time to attach
        final Timer timer = new Timer();
        // The 200 ms delay gives the view time to attach before the keyboard is requested; the
        // task cancels its own Timer, so the timer thread ends after this single run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(txt_search_doctor_input, 0);
            }
        },200);
    }

    /**
     * Sends the trimmed input text as the name filter to the telephone-list service from
     * OnMineFacory, and on success rebuilds the adapter and side bar; it returns without sending
     * anything when the factory gives no service.
     */
    public void getdate(){
        MineSearchDoctorRequest request = new MineSearchDoctorRequest();
        request.name= txt_search_doctor_input.getText().toString().trim();

        OnNetWorkService chatService = OnMineFacory.getChatService(OnMineEnum.MINE_TELEPHONE_LIST.getNameType());
        if (chatService == null)
            return;
        chatService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
               // The callback relies on data being a List of TelephoneItem.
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
                // Side bar letters come only from the non-empty section letters, so the example
                // above yields A, B.
                List<String> letters = new ArrayList<>();
                for (TelephoneItem item : items
                        ) {
                    if (!Textviews.isNull(item.getLetter()))
                        letters.add(item.getLetter());
                }
                member_pattient_side_bar.setList(letters);
                // An empty result shows the status view's empty state in place of the list, and
                // any non-empty result hides the status view and shows the list; exactly one of
                // the two branches runs.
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
            // A failed request leaves the previous list and status view as they were.
            @Override
            public void onFail(String msg) {
            }
        });
        chatService.onRequest(request);

    }

    /**
     * Both views were registered with this in initWidget. The cancel button finishes the host
     * screen, which needs the view's context to be an Activity. The clear button empties the
     * input, which triggers getdate through the watcher.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId()==R.id.txt_search__doctor_cancel){
            ((Activity)getContext()).finish();
        }
        if (v.getId()==R.id.search__doctor_clear){
            txt_search_doctor_input.setText("");
        }
    }


}
