/*
 * Renders a prescription card. The message extra is parsed into TwRplistCustomInfo, its recipe
 * list fills a ListView through a fresh AdapterReplyList, and the amount and a struck-through list
 * price are shown with two decimals. The card root is hidden when content is missing, when toUse
 * is "user", or when binding throws. A tap on the root goes to the shared item listener with the
 * row position and message.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.elbefen.declare.data.ApplicationImpl;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.adapter.AdapterReplyList;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.TwRplistCustomInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 图文开方信息布局
 */
public class MessageCustomTeletextTwRplistHolder extends MessageCustomHolder{

    public MessageCustomTeletextTwRplistHolder(View itemView) {
        super(itemView);
    }
    private LinearLayout root;
    //列表
    private ListView lv_wrplist;

    private TextView tv_adapter_plan_task_date;
    //划线价格
    private TextView tv_plan_task_real_price;

    //适配器数据
    private AdapterReplyList mAdapterReplyList;

    /**
     * 图文开方信息
     */
    @Override
    public int getVariableLayout() {
        return R.layout.message_custom_item_teletexttwrplist;
    }

    @Override
    public void initVariableViews() {
        root = rootView.findViewById(R.id.root);

        lv_wrplist = rootView.findViewById(R.id.lv_wrplist);
        tv_adapter_plan_task_date = rootView.findViewById(R.id.tv_adapter_plan_task_date);
        tv_plan_task_real_price = rootView.findViewById(R.id.tv_plan_task_real_price);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        super.layoutViewsEX(msg, position);
        try{

                //准备单独的布局问题
                TwRplistCustomInfo twRplistCustomInfo = new TwRplistCustomInfo();
                twRplistCustomInfo = GsonUtil.GsonToBean(msg.getExtra().toString(),TwRplistCustomInfo.class);

                // A null parse result returns without changing root visibility, unlike the
                // missing-content case just below.
                if (twRplistCustomInfo == null){

                    return;
                }

                if (twRplistCustomInfo.content == null){

                    root.setVisibility(View.GONE);
                    return;
                }

                msgContentFrame.setBackground(null);

                // Shown again here because a recycled holder may have hidden root during an
                // earlier bind.
                root.setVisibility(View.VISIBLE);
                //根据患者或者医生来显示信息
                if (twRplistCustomInfo.content.toUse.equals("user")){

                    // Cards addressed to "user" are hidden. A null toUse throws, and the catch
                    // hides the root as well.
                    root.setVisibility(View.GONE);
                    return;
                }

                List<TwRplistCustomInfo.Recipe> recipeList = twRplistCustomInfo.content.recipeTypeJson;

                // A new adapter is built on every bind from the application context and filled
                // with recipeTypeJson.
                mAdapterReplyList = new AdapterReplyList(ApplicationImpl.getAppContext());
                lv_wrplist.setAdapter(mAdapterReplyList);
                mAdapterReplyList.addRest(recipeList);

                // The pattern always shows two decimals and at least one integer digit: 12.5
                // becomes "12.50" and 0.456 becomes "0.46".
                DecimalFormat df=new DecimalFormat("######0.00");
                tv_adapter_plan_task_date.setText(""+df.format(twRplistCustomInfo.content.amount));

                // The list price starts hidden. With amount 80 and scribingPrice 100, "100.00"
                // appears struck through beside "80.00". A list price equal to or below the amount
                // stays hidden, though its text is still set.
                tv_plan_task_real_price.setVisibility(View.GONE);
                //实际价格低于划线价格时才显示划线价格
                if (twRplistCustomInfo.content.amount < twRplistCustomInfo.content.scribingPrice){
                    //加中划线
                    tv_plan_task_real_price.setPaintFlags(tv_plan_task_real_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_plan_task_real_price.setVisibility(View.VISIBLE);
                }
                tv_plan_task_real_price.setText(""+df.format(twRplistCustomInfo.content.scribingPrice));

                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (onItemClickListener != null){
                            onItemClickListener.onMessageHolderClick(msgContentFrame, position, msg);
                        }

                    }
                });


        }catch (Exception e){
            // Any failure in the bind hides the whole card, so a partly filled card is not left
            // visible.
            root.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

}
