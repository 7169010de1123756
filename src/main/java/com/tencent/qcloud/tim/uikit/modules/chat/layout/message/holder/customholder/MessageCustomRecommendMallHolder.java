/*
 * Shows a recommended-goods message as a tappable card built from the message extra parsed into
 * GoodsInfo. initVariableViews looks up the card views from the custom layout. On each bind,
 * layoutVariableViews fills them and routes a tap on the card to the shared item click listener
 * with this row's position and message.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elbefen.uikit.utils.LoadImageUtils;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.GoodsInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class MessageCustomRecommendMallHolder extends MessageCustomHolder {

    private ImageView iv_mall_pic;
    private TextView mall_txt_name;
    private TextView txt_price;
    private LinearLayout root;
    private TextView tv_recommend_real_price;

    public MessageCustomRecommendMallHolder(View itemView) {
        super(itemView);
    }


    @Override
    public int getVariableLayout() {
        return R.layout.message_custom_item_recommendmalllist;
    }

    @Override
    public void initVariableViews() {
        // msgBodyText is an inherited field, pointed here at this layout's body text view.
        msgBodyText = rootView.findViewById(R.id.msg_body_tv);
        iv_mall_pic = rootView.findViewById(R.id.iv_mall_pic);
        mall_txt_name = rootView.findViewById(R.id.mall_txt_name);
        txt_price = rootView.findViewById(R.id.txt_price);
        root = rootView.findViewById(R.id.root);
        tv_recommend_real_price = rootView.findViewById(R.id.tv_recommend_real_price);

    }

    /**
     * Binds a recommended-goods card: image, name, price and a struck-through marking price. A
     * parse failure or missing content ends the bind through the catch, which hides the card.
     */
    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        super.layoutViewsEX(msg, position);
        try{
            // Made visible first because a failed earlier bind of this recycled holder may have
            // hidden it in the catch.
            root.setVisibility(View.VISIBLE);
            final GoodsInfo goodsInfo = GsonUtil.GsonToBean(msg.getExtra().toString(), GoodsInfo.class);
            // An empty or null icon falls back to the default drawable instead of loading a url; a
            // non-empty one loads with corners rounded by 4 dp converted to pixels.
            if (!TextUtils.isEmpty(goodsInfo.content.icon)) {
                LoadImageUtils.LoadImageInRoundingRadius(iv_mall_pic, goodsInfo.content.icon, ScreenUtil.getPxByDp(4), R.drawable.doctor_header_default);
            } else {
                iv_mall_pic.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.doctor_header_default));
            }
            // Strike-through is added to the existing paint flags, which are kept on this text.
            tv_recommend_real_price.getPaint().setFlags(tv_recommend_real_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mall_txt_name.setText(goodsInfo.content.goodsName);
            // Concatenating with an empty string renders the price as text with no currency sign,
            // unlike the marking price below.
            txt_price.setText("" + goodsInfo.content.price);
            tv_recommend_real_price.setText("￥" + goodsInfo.content.markingPrice);
            // A marking price of 0 hides the struck-through price entirely; any other value shows
            // it after the ￥ sign.
            tv_recommend_real_price.setVisibility(goodsInfo.content.markingPrice == 0 ? View.GONE : View.VISIBLE);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onMessageHolderClick(msgContentFrame,position,msg);
                }
            });
            // Clears the content frame's background so the card draws without it.
            msgContentFrame.setBackground(null);
        }catch(Exception e) {
            root.setVisibility(View.GONE);
        }
    }
}
