/*
 * Binds product rows for a grid list in three view types: type 1 shows a product with either a
 * selection toggle or a pick callback, and types 2 and 3 share a favourites layout that differs
 * only in whether the send button shows. updateMallList wraps each RecommendMallInfo from a result
 * list into a BaseMallItem that carries the open-source type, the item type and a click listener.
 * convert then dispatches on the view type to updateMall or updateFavouriteMall. Toggling
 * selection in type 1 rows adds or removes products from mRecommendMallInfoList, which callers
 * read through getRecommendMallInfoList. Sending a product posts a NotifyEvent on EventBus and
 * finishes the hosting activity.
 */
package cn.elbefen.core.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.elbefen.core.R;
import cn.elbefen.core.activity.MallDetailActivity;
import cn.elbefen.core.module.BaseMallItem;
import cn.elbefen.core.module.mall.RecommendMallInfo;
import cn.elbefen.core.module.mall.RecommendMallInfoList;
import cn.elbefen.declare.base.IItemClickListener;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.uikit.BaseActivity;
import cn.elbefen.uikit.utils.CommonUtil;
import cn.elbefen.uikit.utils.LoadImageUtils;
import cn.elbefen.uikit.utils.NewIntentUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MallListItemAdapter extends BaseMultiItemQuickAdapter<BaseMallItem, BaseViewHolder> {

    /**
     * Products the user has ticked in type 1 rows. An entry is added when its isSelctModel goes
     * from 0 to 1 and removed when it goes back, and nothing in this class clears the list when
     * the row data is replaced.
     */
    private List<RecommendMallInfo> mRecommendMallInfoList = new ArrayList<>();

    public MallListItemAdapter() {
        // Starts with no data, and rows arrive through updateMallList. Types 2 and 3 use the same
        // layout and differ only in the send-button flag that convert passes on.
        super(null);
        addItemType(1, R.layout.layout_recommend_mall);
        addItemType(2, R.layout.layout_recommend_favourite_mall);
        addItemType(3, R.layout.layout_recommend_favourite_mall);
        // Every existing item gets span 1, so each product takes one grid cell, while a position
        // with no item returns -1.
        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                BaseMallItem mallItem = getItem(position);
                if (mallItem == null) {
                    return -1;
                }
                mallItem.getItemType();
                return 1;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BaseMallItem item) {

        if (item == null){
            return;
        }

        // Dispatches on the view type, which the multi-item adapter takes from the item's
        // getItemType. Unknown types leave the recycled view as it was.
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                updateMall(baseViewHolder,item);
                break;
            case 2:
                updateFavouriteMall(baseViewHolder,item,true);
                break;
            case 3:
                updateFavouriteMall(baseViewHolder,item,false);
                break;
            default:
                break;
        }
    }

    /**
     * Wraps each result in a BaseMallItem that shares the same openSourceType, item type and
     * listener. A null list clears the adapter. With isRefresh true the new items are appended
     * after the existing ones, otherwise they replace them. For example, three loaded rows plus a
     * page of two with isRefresh true gives five rows.
     */
    public void updateMallList(int openSourceType, RecommendMallInfoList recommendMallInfoList, boolean isRefresh, int type, IItemClickListener itemClickListener) {
        if (recommendMallInfoList == null) {
            setNewData(null);
            return;
        }

        List<BaseMallItem> list = new ArrayList<>();
        for (int i = 0; i < recommendMallInfoList.resultList.size(); i++) {
            list.add(new BaseMallItem(openSourceType,recommendMallInfoList.resultList.get(i),type,itemClickListener));
        }

        if (isRefresh) {
            addData(list);
        } else {
            setNewData(list);
        }
    }

    /**
     * Returns the live selection list itself, so the caller and later taps both see the same
     * changes.
     */
    public List<RecommendMallInfo> getRecommendMallInfoList() {

        return mRecommendMallInfoList;
    }

    /**
     * Binds a type 1 row. An openSourceType of 2 turns the row into a picker that reports the
     * tapped product to the item listener. Any other value shows a selection toggle and opens the
     * detail screen on tap. Any exception during binding is swallowed, which can leave the row
     * partly bound.
     */
    private void updateMall(BaseViewHolder baseViewHolder,BaseMallItem mallItem){
        if (mallItem == null){
            return;
        }
        RecommendMallInfo recommendMallInfo = mallItem.getRecommendMallInfo();
        if (recommendMallInfo == null){
            return;
        }
        try {
            ImageView iv_mall_pic = baseViewHolder.getView(R.id.iv_mall_pic);
            ImageView iv_shop_select = baseViewHolder.getView(R.id.iv_shop_select);
            if(!TextUtils.isEmpty(recommendMallInfo.picture)){
                // A non-empty picture name is turned into a full URL by CommonUtil and loaded with
                // radius 8, and an empty one shows the default drawable.
                LoadImageUtils.LoadImageInRadius(iv_mall_pic, CommonUtil.getImageUrl(recommendMallInfo.picture), 8, R.drawable.doctor_header_default);
            }else{
                iv_mall_pic.setImageDrawable(baseViewHolder.itemView.getContext().getResources().getDrawable(R.drawable.doctor_header_default));
            }
            ((TextView) baseViewHolder.getView(R.id.mall_txt_name)).setText(recommendMallInfo.name);
            ((TextView) baseViewHolder.getView(R.id.txt_price)).setText("¥" + recommendMallInfo.minimumPrice / 100.0);

            // The price above is minimumPrice divided by 100.0, so 1000 shows as ¥10.0. An isUpper
            // of 0 marks the product as off the shelf and shows the sold-out label.
            if (recommendMallInfo.isUpper == 0){
                baseViewHolder.getView(R.id.tv_soldOut).setVisibility(View.VISIBLE);
            }else {
                baseViewHolder.getView(R.id.tv_soldOut).setVisibility(View.GONE);
            }

            if (2 == mallItem.mOpenSourceType){

                iv_shop_select.setVisibility(View.GONE);
                baseViewHolder.getView(R.id.tv_sent_parient).setVisibility(View.GONE);
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tap only acts when NewIntentUtils.canNewIntent allows it, and it
                        // reports the holder's position at click time together with the product.
                        if (NewIntentUtils.canNewIntent() && mallItem.mItemListener != null) {
                            mallItem.mItemListener.onItemClick(view, baseViewHolder.getPosition(), recommendMallInfo);
                        }
                    }
                });
            }else {
                // The listener is set again on each bind and reads the captured recommendMallInfo.
                // Its isSelctModel flag holds the selection state on the data object, so the state
                // survives view recycling.
                iv_shop_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击选择的时候，进行数据的操作
                        if (recommendMallInfo.isUpper == 0){
                            ToastUtil.toastShortMessage("该商品已下架");
                        }else {
                            // Toggles the flag between 0 and 1 and adds or removes this same
                            // object. Removal matches by equals.
                            if (recommendMallInfo.isSelctModel == 0){
                                recommendMallInfo.isSelctModel = 1;
                                mRecommendMallInfoList.add(recommendMallInfo);
                                iv_shop_select.setImageResource(R.drawable.select);
                            }else{
                                recommendMallInfo.isSelctModel = 0;
                                mRecommendMallInfoList.remove(recommendMallInfo);
                                iv_shop_select.setImageResource(R.drawable.no_select);

                            }
                        }
                    }
                });
                // Restores the icon from the stored flag, because a recycled view may still show
                // the previous row's icon.
                if (recommendMallInfo.isSelctModel == 0){
                    iv_shop_select.setImageResource(R.drawable.no_select);
                }
                if (recommendMallInfo.isSelctModel == 1){
                    iv_shop_select.setImageResource(R.drawable.select);
                }
                // The send button is hidden in this mode, though a listener is still attached to
                // it.
                baseViewHolder.getView(R.id.tv_sent_parient).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.tv_sent_parient).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NewIntentUtils.canNewIntent()) {

                            if (recommendMallInfo.isUpper == 0){
                                ToastUtil.toastShortMessage("该商品已下架");
                            }else {

                                // Converts markingPrice in place on the bound object and fills
                                // price from minimumPrice, so a minimumPrice of 2500 gives a price
                                // of 25.0, before the product is posted.
                                recommendMallInfo.markingPrice /= 100.0;
                                //商品的销售价格
                                recommendMallInfo.price = recommendMallInfo.minimumPrice / 100.0;
                                Log.d("当前发送的内容",recommendMallInfo.price + "=====");

                                // Posts the product under the MSG_TYPE_SEND_RECOMMEND_PRODUCT tag
                                // and then finishes the host, which must be a BaseActivity for the
                                // cast to work.
                                EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_SEND_RECOMMEND_PRODUCT",recommendMallInfo));
                                ((BaseActivity) baseViewHolder.itemView.getContext()).finish();
                            }
                        }
                    }
                });
                // Opens MallDetailActivity with the product id and shop, and in this mode
                // DETAIL_SHOW is always true.
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NewIntentUtils.canNewIntent()) {
                            Intent intent = new Intent(baseViewHolder.itemView.getContext(), MallDetailActivity.class);
                            intent.putExtra("DETAIL_ID", recommendMallInfo.id);
                            intent.putExtra("DETAIL_SHOW", true);
                            intent.putExtra("shopId",recommendMallInfo.shop);
                            baseViewHolder.itemView.getContext().startActivity(intent);
                        }
                    }
                });
            }
        }catch (Exception e){}
    }

    /**
     * Binds a type 2 or 3 row. isShowSentView both shows the send button and is passed to the
     * detail screen as DETAIL_SHOW. Unlike updateMall, the picture name goes to the loader without
     * CommonUtil.getImageUrl, with radius 20. Exceptions during binding are swallowed.
     */
    private void updateFavouriteMall(BaseViewHolder baseViewHolder,BaseMallItem mallItem, final boolean isShowSentView) {
        if (mallItem == null){
            return ;
        }
        RecommendMallInfo recommendMallInfo = mallItem.getRecommendMallInfo();
        if (recommendMallInfo == null){
            return;
        }
        try {

            ImageView iv_mall_pic = baseViewHolder.getView(R.id.iv_mall_pic);
            if(!TextUtils.isEmpty(recommendMallInfo.picture)){
                LoadImageUtils.LoadImageInRoundingRadius(iv_mall_pic, recommendMallInfo.picture, 20, R.drawable.doctor_header_default);
            }else{
                iv_mall_pic.setImageDrawable(baseViewHolder.itemView.getContext().getResources().getDrawable(R.drawable.doctor_header_default));
            }
            ((TextView) baseViewHolder.getView(R.id.mall_txt_name)).setText(recommendMallInfo.name);
            ((TextView) baseViewHolder.getView(R.id.txt_price)).setText("¥" + recommendMallInfo.minimumPrice / 100.0);

            ((TextView) baseViewHolder.getView(R.id.tv_create_time)).setText(recommendMallInfo.createTime);
            TextView txt_send = baseViewHolder.getView(R.id.tv_sent_parient);
            if (isShowSentView) {
                txt_send.setVisibility(View.VISIBLE);
            } else {
                txt_send.setVisibility(View.GONE);
            }
            // Shows the sold-out label for isUpper 0. The send tap checks the same value and only
            // shows a toast instead of sending.
            if (recommendMallInfo.isUpper == 0){
                baseViewHolder.getView(R.id.tv_soldOut).setVisibility(View.VISIBLE);
            }else {
                baseViewHolder.getView(R.id.tv_soldOut).setVisibility(View.GONE);
            }
            txt_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NewIntentUtils.canNewIntent()) {

                        if (recommendMallInfo.isUpper == 0){
                            ToastUtil.toastShortMessage("该商品已下架");
                        }else {

                            Log.d("当前打印的数据",(recommendMallInfo.markingPrice / 100.0) + "==========");
                            // Sends a new RecommendMallInfo instead of the bound one, so the row's
                            // stored prices stay in hundredths. The first and sixth arguments get
                            // markingPrice and minimumPrice divided by 100, and the third gets
                            // minimumPrice unchanged.
                            RecommendMallInfo recommendMallInfoToSend = new RecommendMallInfo(recommendMallInfo.markingPrice / 100.0,recommendMallInfo.id,recommendMallInfo.minimumPrice,recommendMallInfo.name,recommendMallInfo.picture,recommendMallInfo.minimumPrice / 100.0,"",recommendMallInfo.shop);
                            EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_SEND_RECOMMEND_PRODUCT",recommendMallInfoToSend));
                            ((BaseActivity) baseViewHolder.itemView.getContext()).finish();
                        }
                    }
                }
            });
            // Tapping the row opens the detail screen and passes along whether this row showed the
            // send button.
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NewIntentUtils.canNewIntent()) {
                        Intent intent = new Intent(baseViewHolder.itemView.getContext(), MallDetailActivity.class);
                        intent.putExtra("DETAIL_ID", recommendMallInfo.id);
                        intent.putExtra("DETAIL_SHOW", isShowSentView);
                        intent.putExtra("shopId",recommendMallInfo.shop);
                        baseViewHolder.itemView.getContext().startActivity(intent);
                    }
                }
            });

        }catch (Exception e){}
    }
}
