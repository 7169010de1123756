/*
 * Drives a doctor picker. Typing a name searches for doctors, the matches become DoctorCard items
 * in mDoctorCard and the adapter, and getDoctorList sends the one selected doctor to a chat group.
 * Both network calls get their service from the message factory and report through OnNetCallback.
 * Selection lives on each card's dataStatisticsOpen flag, which getDoctorList reads back through
 * the adapter, not from mDoctorCard.
 */
package cn.elbefen.core.module.message;

import android.util.Log;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import cn.elbefen.core.BR;
import cn.elbefen.core.adapter.AdapterDoctorCard;
import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.core.netmodel.message.request.DoctorCareRequest;
import cn.elbefen.core.netmodel.message.request.SendDoctorCardRequest;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.ArrayList;
import java.util.List;

public class DoctorCardViewModel extends BaseObservable {

    /**
     * Rebuilt from scratch on each successful search; the adapter is given this same list.
     */
    public List<DoctorCard> mDoctorCard = new ArrayList<>();
    public ObservableField<String> message = new ObservableField<>();

    private AdapterDoctorCard mAdapterDoctorCard;


    public DoctorCardViewModel(AdapterDoctorCard mAdapterDoctorCard) {

        this.mAdapterDoctorCard = mAdapterDoctorCard;
    }

    @Bindable
    public List<DoctorCard> getmDoctorCard() {
        return mDoctorCard;
    }

    public void setmDoctorCard(List<DoctorCard> mDoctorCard) {
        this.mDoctorCard = mDoctorCard;
        notifyPropertyChanged(BR.mDoctorCard);
    }

    //拿到搜索的值，并按名称搜索医生
    public void onTextPhoneChanged(CharSequence s, int start, int before, int count) {
        // The signature matches a text watcher's onTextChanged, so each keystroke starts a new
        // search: typing "Li" sends one request for "L" and another for "Li". The text is stored
        // in message first and then read back as the search name.
        message.set(s.toString());
        String phone = message.get();
        Log.d("当前的消息", phone + "=====" + mAdapterDoctorCard);
        DoctorCareRequest mDoctorCareRequest = new DoctorCareRequest();
        mDoctorCareRequest.name = phone;
        OnNetWorkService service = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_SEARCH_DOCTOR.getNameType());

        if (service == null) return;
        service.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object model) {
                DoctorCardList mDoctorCardList = (DoctorCardList) model;
                // This clears the field. The loop's local DoctorCard has the same name and hides
                // the field only inside the loop body, which is why the loop adds through
                // DoctorCardViewModel.this.
                mDoctorCard.clear();
                for (DoctorCareBody pbody : mDoctorCardList.resultList) {
                    DoctorCard mDoctorCard = new DoctorCard();
                    mDoctorCard.setDoctorName(pbody.name);
                    mDoctorCard.setId(pbody.id);
                    // Every new result starts unselected, so a new search drops earlier picks.
                    mDoctorCard.setDataStatisticsOpen(false);
                    mDoctorCard.setDocAccountId(pbody.docAccountId);
                    DoctorCardViewModel.this.mDoctorCard.add(mDoctorCard);
                }
                if (mAdapterDoctorCard != null) {
                    mAdapterDoctorCard.addRest(mDoctorCard);
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
        service.onRequest(mDoctorCareRequest);
    }

    /**
     * Sends a doctor card only when exactly one card in the adapter is selected, and returns the
     * selected cards so the caller can tell what happened. A size of 0, or more than 1, shows a
     * toast and sends nothing; a size of 1 sends the request. For example, with two of three cards
     * selected it returns both and sends nothing.
     */
    public List<DoctorCard> getDoctorList(final String groupId, final String toAccount) {
        List<DoctorCard> mMessages = new ArrayList<>();
        for (int i = 0; i < mAdapterDoctorCard.getCount(); i++) {
            DoctorCard doctorCard = (DoctorCard) mAdapterDoctorCard.getItem(i);
            if (doctorCard.isDataStatisticsOpen()) {
                mMessages.add(doctorCard);
            }
        }
        if (mMessages.size() == 0) {
            Toast.makeText(ApplicationImpl.getAppContext(), "请选一个医生", Toast.LENGTH_LONG).show();
            return mMessages;
        }
        if (mMessages.size() > 1) {
            Toast.makeText(ApplicationImpl.getAppContext(), "只能选中一个医生", Toast.LENGTH_LONG).show();
            return mMessages;
        }
        SendDoctorCardRequest mDoctorCareRequest = new SendDoctorCardRequest();
        mDoctorCareRequest.groupId = groupId;
        mDoctorCareRequest.toAccount = toAccount;
        mDoctorCareRequest.doctorId = mMessages.get(0).getId();
        OnNetWorkService sendService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_SEND_DOCTOR_TO_PATIENT.getNameType());
        if (sendService == null) return mMessages;
        // Both callbacks are empty, so the send result is not reported; a returned one-item list
        // only means the request was issued.
        sendService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object model) {
            }

            @Override
            public void onFail(String msg) {
            }
        });
        sendService.onRequest(mDoctorCareRequest);
        return mMessages;
    }
}
