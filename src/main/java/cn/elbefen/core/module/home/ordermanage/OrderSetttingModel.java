/*
 * Data-binding model for one order-setting row, keyed by videoType, that shows a name and a price
 * string. Setting videoType notifies the binding and then calls getData. getData requests the
 * HOME_ORDER_MANAGE_SERACH service and, on success, copies the overAcceptTime of the first
 * OrderMange whose type equals videoType into price. Failures are ignored, leaving price
 * unchanged. Tapping the row opens an OrderMangeTimeDialog seeded with the current videoType, name
 * and price. dataStatisticsShow and dataStatisticsClick are bindable flags with no further logic
 * here.
 */
package cn.elbefen.core.module.home.ordermanage;

import android.util.Log;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.core.view.dialog.OrderMangeTimeDialog;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.util.Textviews;

import java.util.List;

public class OrderSetttingModel extends BaseObservable {

    /**
     * Writing this public field directly skips both the binding notification and the fetch;
     * setVideoType does both.
     */
    public int videoType;
    public boolean dataStatisticsShow;
    public String name;
    public String price;

    public boolean dataStatisticsClick;

    @Bindable
    public boolean isDataStatisticsShow() {
        return dataStatisticsShow;
    }

    public void setDataStatisticsShow(boolean dataStatisticsShow) {
        this.dataStatisticsShow = dataStatisticsShow;
        notifyPropertyChanged(BR.dataStatisticsShow);
    }

    @Bindable
    public boolean isDataStatisticsClick() {
        return dataStatisticsClick;
    }

    public void setDataStatisticsClick(boolean dataStatisticsClick) {
        this.dataStatisticsClick = dataStatisticsClick;
        notifyPropertyChanged(BR.dataStatisticsClick);
    }


    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }
    @Bindable
    public String getPrice() {
        // Whatever Textviews.isNull flags is replaced by "" on read, and the replacement is
        // written back to the field, so the binding is never handed that value.
        if (Textviews.isNull(price)){
            price = "";
        }
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
        // The log below prints the argument, not the normalised field, so it can still show the
        // raw value.
        if (Textviews.isNull(price)){
            this.price = "";
        }
        Log.d("当前的值",price+"====");
        notifyPropertyChanged(BR.price);
    }
    @Bindable
    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
        notifyPropertyChanged(BR.videoType);
        // Every videoType change sends a new request. The reply is matched against videoType when
        // the callback runs, so a change made before the reply arrives alters which entry is
        // picked.
        getData();
    }

    public void onClickItme(View view){
        OrderMangeTimeDialog dialog = new OrderMangeTimeDialog(view.getContext(), videoType,name,price);
        if (!dialog.isShowing()){
            dialog.show();
        }
    }


    /**
     *  获取 首页订单管理
     */
    public void getData() {
        OnNetWorkService mOnNetWorkService = OnHomeFacory.getChatService(OnHomeEnum.HOME_ORDER_MANAGE_SERACH.getNameType());
        if (mOnNetWorkService == null) {
            return;
        }
        mOnNetWorkService.setOnNetCallback(new OnNetCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                List<OrderMange> orderManges = (List<OrderMange>) data;
                // The first match wins. With types [1, 2] and videoType 2, the second entry's
                // overAcceptTime becomes the price. With no match, price keeps its old value.
                for (OrderMange orderMange: orderManges){
                    if (orderMange.type == videoType){
                        setPrice(orderMange.overAcceptTime);
                        break;
                    }
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
        mOnNetWorkService.onRequest(new Object());
    }


}
