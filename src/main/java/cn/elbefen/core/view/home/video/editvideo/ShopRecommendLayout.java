/*
 * Inflates the shop recommendation layout, binds a new RecommendMallInfoModel, hands it the
 * hosting Activity, and exposes the model through a getter. Because the model is created in
 * initWidget, callers get null from the getter until initWidget has run.
 */
package cn.elbefen.core.view.home.video.editvideo;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.R;
import cn.elbefen.core.module.home.video.RecommendMallInfoModel;
import cn.elbefen.core.mvvm.VideoRecommandShopBinding;
import cn.elbefen.uikit.BaseFrameLayout;

public class ShopRecommendLayout extends BaseFrameLayout {

    private RecommendMallInfoModel mRecommendMallInfoModel;

    public ShopRecommendLayout(Context context) {
        super(context);
    }

    public ShopRecommendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopRecommendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_shop_recommend, this, true);
        ((VideoRecommandShopBinding) binding).setMRecommendMallInfoModel(mRecommendMallInfoModel = new RecommendMallInfoModel());
        // The cast assumes the view was inflated with an Activity context; otherwise
        // ClassCastException is thrown here.
        mRecommendMallInfoModel.setmActivitty((Activity) getContext());
    }

    /**
     * Gives callers the instance bound to the layout, or null before initWidget.
     */
    public RecommendMallInfoModel getmRecommendMallInfoModel() {
        return mRecommendMallInfoModel;
    }
}
