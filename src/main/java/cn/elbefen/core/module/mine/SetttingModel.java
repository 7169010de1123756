/*
 * Bindable model for one price-setting row. Each setter stores its value and notifies data binding
 * through the matching BR id, and a click opens TeletextPriceActivity for that row. The fields are
 * public, so writing one directly skips the notification that its setter sends.
 */
package cn.elbefen.core.module.mine;

import android.content.Intent;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.activity.TeletextPriceActivity;
import cn.elbefen.declare.data.ApplicationImpl;

public class SetttingModel extends BaseObservable {

    public String name;
    public int videoType;
    public double price;
    public boolean dataStatisticsClick;
    public boolean dataStatisticsShow;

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
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
        notifyPropertyChanged(BR.price);
    }

    @Bindable
    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
        notifyPropertyChanged(BR.videoType);
    }

    /**
     * Returns at once while dataStatisticsClick is true, so the row is inert in that mode.
     * Otherwise it starts TeletextPriceActivity with videoType under "price_type" and name under
     * "PRICNAME".
     */
    public void onClickItme(View view) {
        if (isDataStatisticsClick()) {
            return;
        }
        // The intent is built on the application context but started through the clicked view's
        // context.
        Intent intent = new Intent(ApplicationImpl.getAppContext(), TeletextPriceActivity.class);
        intent.putExtra("price_type", videoType);
        intent.putExtra("PRICNAME", name);
        view.getContext().startActivity(intent);
    }
}
