/*
 * Data-binding model that fetches a waiting count as soon as it is constructed and exposes it to a
 * layout together with a visibility flag. The constructor calls getData, which asks OnHomeFacory
 * for the HOME_ORDER_MANAGE_NO_RECEPTION service and sends a GET request. The callback routes
 * every outcome into setWaitNumber. That setter notifies the binding and turns
 * showTimeOutNoInquiry off when Textviews.isNull flags the value. A click opens
 * ManageOrderWaitActivity.
 */
package cn.elbefen.core.module.home.ordermanage;

import android.util.Log;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.activity.home.ManageOrderWaitActivity;
import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.util.Textviews;

public class OrderMangeWaitModel extends BaseObservable {

    private static final String TAG = "OrderMangeWaitModel";
    /**
     * Starts true; only setWaitNumber changes it, and only to false.
     */
    private boolean showTimeOutNoInquiry = true;
    private String waitNumber;

    public OrderMangeWaitModel() {
        Log.d(TAG, "执行 OrderMangeWaitModel");
        getData();
    }

    @Bindable
    public boolean isShowTimeOutNoInquiry() {
        return showTimeOutNoInquiry;
    }

    public void setShowTimeOutNoInquiry(boolean showTimeOutNoInquiry) {
        this.showTimeOutNoInquiry = showTimeOutNoInquiry;
        notifyPropertyChanged(BR.showTimeOutNoInquiry);
    }

    @Bindable
    public String getWaitNumber() {
        return waitNumber;
    }

    public void setWaitNumber(String waitNumber) {
        this.waitNumber = waitNumber;
        notifyPropertyChanged(BR.waitNumber);
        // Once hidden, the flag stays false even if a later non-empty number arrives, because
        // nothing here sets it back to true.
        if (Textviews.isNull(waitNumber)){
            setShowTimeOutNoInquiry(false);
        }
    }


    public void getData() {
        OnNetWorkService mOnNetWorkService = OnHomeFacory.getChatService(OnHomeEnum.HOME_ORDER_MANAGE_NO_RECEPTION.getNameType());
        // When the factory returns no service, nothing is requested and waitNumber stays null.
        if (mOnNetWorkService == null) {
            Log.d(TAG, "mOnNetWorkService is null");
            return;
        }
        mOnNetWorkService.setOnNetCallback(new OnNetCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                Log.d(TAG, "data = " + data);
                if (data != null){
                    // A "0" reply is blanked to "", so a zero count is treated like no data: "3"
                    // is shown as is, while "0" becomes "".
                    if (data.equals("0")){
                        setWaitNumber("");
                    }else {
                        setWaitNumber((String)data);
                    }
                }else {
                    setWaitNumber("");
                }

            }

            @Override
            public void onFail(String msg) {
                Log.d(TAG, "data = " + msg);
                setWaitNumber("");
            }
        });
        // The callback is registered before the request goes out, so the reply lands in it.
        mOnNetWorkService.onRequestGet(new Object());

    }


    public void onClickView(View view){
        new ManageOrderWaitActivity.Builder(view.getContext()).launch();
    }
}
