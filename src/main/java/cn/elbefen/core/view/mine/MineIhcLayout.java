/*
 * Shows a list of IHC items fetched through a member presenter, switching between the list and a
 * load-status view. initWidget inflates the layout, attaches a MineIhcAdapter, registers itself as
 * the status view's callback and starts getDate at once. getDate looks up the MESSAGE_IHC_SP_LIST
 * service and triggers it with this view as the callback. onSuccess replaces the local items and
 * feeds the adapter. onNoList, onList and onFail toggle between the list and the status view,
 * which shows empty or error content, and a refresh from the status view runs getDate again.
 */
package cn.elbefen.core.view.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.MineIhcAdapter;
import cn.elbefen.core.module.mine.IhcItem;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberEnum;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberFacory;
import cn.elbefen.core.mvp.message.service.OnPresentMemberIhcService;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

import java.util.ArrayList;
import java.util.List;

public class MineIhcLayout extends FrameLayout implements LoadStatusView.CallBack,OnPresentMemberIhcService {

    private ListView mine_ihc_list;

    private LoadStatusView load_status_view;

    private MineIhcAdapter mMineIhcAdapter;


    /**
     * Holds the last successful result and is used only to answer getListSize.
     */
    private List<IhcItem> IhcItemList = new ArrayList<>();




    public MineIhcLayout(@NonNull Context context) {
        super(context);
        initWidget(context);
    }

    public MineIhcLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public MineIhcLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }


    public void initWidget(Context context){

        inflate(context, R.layout.layout_ihc_mine, this);
        mine_ihc_list = findViewById(R.id.mine_ihc_list);
        load_status_view = findViewById(R.id.load_status_view);

        mMineIhcAdapter = new MineIhcAdapter(getContext());

        mine_ihc_list.setAdapter(mMineIhcAdapter);


        load_status_view.setCallBack(MineIhcLayout.this);

        getDate();
    }





    public void getDate(){

        OnPresentService   chatService = OnPresenterMemberFacory.getChatService(OnPresenterMemberEnum.MESSAGE_IHC_SP_LIST.getNameType());

        if (chatService == null) {
            return;
        }
        chatService.setOnPreCallback(this);

        // A new plain Object is passed as the request argument; this layout sends no parameters of
        // its own.
        chatService.onApply(new Object());

    }


    @Override
    public void onLoadStatusRefresh() {

        getDate();

    }

    @Override
    public void onNoList() {

        load_status_view.setVisibility(View.VISIBLE);
        load_status_view.showEmptyViewIfNeeded();
        mine_ihc_list.setVisibility(GONE);

    }

    @Override
    public void onList() {
        load_status_view.setVisibility(View.GONE);
        mine_ihc_list.setVisibility(VISIBLE);
    }

    @Override
    public int getListSize() {
        return IhcItemList.size();
    }


    @Override
    public void onSuccess(Object data) {


        // Unchecked cast. A null result returns early, leaving both the local list and the adapter
        // with their previous items.
        List<IhcItem> lists = (List<IhcItem>)data;

        if(lists == null){
            return;
        }

        // Clearing before addAll replaces the items instead of appending, so repeated refreshes do
        // not duplicate them; the adapter gets the same list through addRest.
        IhcItemList.clear();
        IhcItemList.addAll(lists);
        mMineIhcAdapter.addRest(lists);


    }

    @Override
    public void onFail() {
        load_status_view.setVisibility(View.VISIBLE);
        load_status_view.showErrorViewIfNeeded();
        mine_ihc_list.setVisibility(GONE);
    }

    @Override
    public void onToastMessage(String toastMessage) {

        // Skips the toast when the view has no context.
        if(getContext() == null){
            return;
        }

        Toast toast= Toast.makeText(getContext(), toastMessage, Toast.LENGTH_LONG);
        toast.show();

    }
}
