/*
 * Loads the user's collected member entries, hands them to a list adapter and tells a listener
 * whether anything was found. The constructor stores the adapter and immediately calls getDate,
 * which builds the request, gets a service from the member factory and registers a callback.
 * Results go to the adapter, not into mMemberPersionItemList, which changes only through its
 * setter. Because the request starts inside the constructor, a listener set later with
 * setOnNOListListener is used only if it is in place when the callback runs.
 */
package cn.elbefen.core.module.member;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import cn.elbefen.core.BR;
import cn.elbefen.core.adapter.AdapterMemberCollectList;
import cn.elbefen.core.netmodel.member.factory.OnMemberEnum;
import cn.elbefen.core.netmodel.member.factory.OnMemberFacory;
import cn.elbefen.core.netmodel.member.request.MemberDetailRequest;
import cn.elbefen.core.netmodel.member.result.MemberPersionItem;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.ArrayList;
import java.util.List;

public class CollectMemnerViewModel extends BaseObservable {

    public List<MemberPersionItem> mMemberPersionItemList = new ArrayList<>();
    public ObservableField<String> message = new ObservableField<>();

    private AdapterMemberCollectList mAdapterMemberCollectList;


    public CollectMemnerViewModel(AdapterMemberCollectList mAdapterMemberCollectList) {
        this.mAdapterMemberCollectList = mAdapterMemberCollectList;
        getDate();
    }

    @Bindable
    public List<MemberPersionItem> getmMemberPersionItemList() {
        return mMemberPersionItemList;
    }

    /**
     * Replaces the list and raises a change for BR.mMemberPersionItemList so bound views read it
     * again.
     */
    public void setmMemberPersionItemList(List<MemberPersionItem> mMemberPersionItemList) {
        this.mMemberPersionItemList = mMemberPersionItemList;
        notifyPropertyChanged(BR.mMemberPersionItemList);
    }

    public void getDate() {
        MemberDetailRequest mMemberDetailRequest = new MemberDetailRequest();
        // A page size of 10000 from offset 0 asks for everything in a single page, so no paging
        // follows.
        mMemberDetailRequest.pageSize = 10000;
        mMemberDetailRequest.offset = 0;
        OnNetWorkService service = OnMemberFacory.getChatService(OnMemberEnum.MEMBER_COLLECT.getNameType());
        // If the factory has no service for MEMBER_COLLECT, nothing is sent and no listener method
        // is called.
        if (service == null) {
            return;
        }
        service.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object model) {
                List<MemberPersionItem> mMemberPersionItemList = (List<MemberPersionItem>) model;
                // A null result ends quietly: neither onNoList nor onList fires.
                if (mMemberPersionItemList == null) {
                    return;
                }
                // An empty list means there are no collections, so only onNoList is reported and
                // the adapter is left untouched.
                if (mMemberPersionItemList.size() == 0) {
                    if (mOnNOListListener != null) {
                        mOnNOListListener.onNoList();
                    }
                    return;
                }
                if (mAdapterMemberCollectList == null) {
                    return;
                }
                mAdapterMemberCollectList.addrest(mMemberPersionItemList);
                if (mOnNOListListener != null) {
                    mOnNOListListener.onList();
                }

            }

            @Override
            public void onFail(String msg) {
                // A failure is reported the same way as an empty result.
                if (mOnNOListListener != null) {
                    mOnNOListListener.onNoList();
                }
            }
        });
        service.onRequest(mMemberDetailRequest);
    }

    public OnNOListListener mOnNOListListener;

    public interface OnNOListListener {
        void onNoList();

        void onList();
    }

    public void setOnNOListListener(OnNOListListener mOnNOListListener) {
        this.mOnNOListListener = mOnNOListListener;
    }
}
