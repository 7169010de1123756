/*
 * Data-binding model for a recommended mall item: a name, a picture, an isUpper code, and a price
 * held in hundredths with a derived display string. The constructor calls showShopSelect, which
 * asks VideoNetUtil.getShortVideoAllow for a ShortVideoAllowInfo and, on success, copies its shop
 * flag into showSelect. setMinimumPrice stores the raw price and also derives strMinimuPrice.
 * onClickSelectShop needs setmActivitty to have been called first, because it uses that Activity
 * both to build the Intent and to start MallListActivity for a result.
 */
package cn.elbefen.core.module.home.video;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.Utils.net.VideoNetUtil;
import cn.elbefen.core.activity.MallListActivity;
import cn.elbefen.core.module.video.ShortVideoAllowInfo;
import cn.elbefen.declare.base.IBaseCallBack;

import java.util.Locale;

public class RecommendMallInfoModel extends BaseObservable {

    public String name;
    public String picture;
    public int isUpper;
    public double minimumPrice;
    /**
     * Used by onClickSelectShop as the Intent context and as the caller of startActivityForResult;
     * it must be set before a click arrives.
     */
    private Activity mActivitty;

    private boolean showSelect;

    private boolean showSelctShop;

    /**
     * Derived only by setMinimumPrice; writing the public minimumPrice field directly leaves this
     * string stale.
     */
    private String strMinimuPrice;

    /**
     * The request starts during construction, so its callback may set showSelect before any
     * binding is attached; the value is still kept in the field for later reads.
     */
    public RecommendMallInfoModel() {
        showShopSelect();
    }

    @Bindable
    public String getStrMinimuPrice() {
        return strMinimuPrice;
    }

    public void setStrMinimuPrice(String strMinimuPrice) {
        this.strMinimuPrice = strMinimuPrice;
        notifyPropertyChanged(BR.strMinimuPrice);
    }

    @Bindable
    public boolean isShowSelctShop() {
        return showSelctShop;
    }

    public void setShowSelctShop(boolean showSelctShop) {
        this.showSelctShop = showSelctShop;
        notifyPropertyChanged(BR.showSelctShop);
    }

    @Bindable
    public boolean isShowSelect() {
        return showSelect;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
        notifyPropertyChanged(BR.showSelect);
    }

    public Activity getmActivitty() {
        return mActivitty;
    }

    public void setmActivitty(Activity mActivitty) {
        this.mActivitty = mActivitty;
    }

    @Bindable
    public double getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(double minimumPrice) {
        this.minimumPrice = minimumPrice;
        notifyPropertyChanged(BR.minimumPrice);
        // minimumPrice is in hundredths. 1999 becomes "¥19.99" and 2000 becomes "¥20.00", because
        // the value is always formatted with two decimal places.
        setStrMinimuPrice("¥"+String.format(Locale.US, "%.2f", minimumPrice / 100));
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
    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
        notifyPropertyChanged(BR.picture);
    }
    @Bindable
    public int getIsUpper() {
        return isUpper;
    }

    public void setIsUpper(int isUpper) {
        this.isUpper = isUpper;
        notifyPropertyChanged(BR.isUpper);
    }


    public void onClickSelectShop(View view) {
        Intent intent = new Intent(mActivitty, MallListActivity.class);
        // Passes source type 2 and request code 273; the hosting Activity's onActivityResult has
        // to check for 273 to pick up the result.
        intent.putExtra(MallListActivity.OPEN_SOURCE_TYPE,2);
        mActivitty.startActivityForResult(intent,273);
    }

    public void showShopSelect() {
        VideoNetUtil.getShortVideoAllow(new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                ShortVideoAllowInfo allowInfo = (ShortVideoAllowInfo) data;
                // A null result leaves showSelect unchanged, which is false right after
                // construction.
                if (allowInfo != null ){
                    setShowSelect(allowInfo.shop);
                }
            }

            @Override
            public void onError(String msg, int code, String method) {
            }
        });
    }

}
