/*
 * Shows a service package message as a card with a name, discounted and struck-through prices, a
 * participant line and a type badge, using the message extra parsed into SecurityProgramInfo.
 * layoutVariableViews first clears the content frame background, then hides the card when content
 * is missing. Otherwise it fills the card, wires taps to the shared item click listener, and
 * finally resets the badge and picks it by setMealType. Exceptions are swallowed, leaving the card
 * as far as the bind got.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.SecurityProgramInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class MessageCustomSecurityProgramHolder extends MessageCustomHolder {

    private TextView security_program_txt_name;
    private TextView tv_price;
    private TextView tv_real_price;
    private TextView tv_serve_cycle;
    private TextView tv_custom_name;
    private LinearLayout root;
    private LinearLayout ll_custom_bg;

    public MessageCustomSecurityProgramHolder(View itemView) {
        super(itemView);
    }


    @Override
    public int getVariableLayout() {
        return R.layout.message_custom_item_securityprogram;
    }

    @Override
    public void initVariableViews() {
        security_program_txt_name = rootView.findViewById(R.id.security_program_txt_name);
        tv_price = rootView.findViewById(R.id.tv_price);
        tv_serve_cycle = rootView.findViewById(R.id.tv_serve_cycle);
        root = rootView.findViewById(R.id.root);
        tv_real_price = rootView.findViewById(R.id.tv_real_price);
        tv_custom_name = rootView.findViewById(R.id.tv_custom_name);
        ll_custom_bg = rootView.findViewById(R.id.ll_custom_bg);

    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        super.layoutViewsEX(msg, position);
        try{
            // Cleared before parsing so the content frame loses its background even when the bind
            // returns early.
            msgContentFrame.setBackground(null);
            final SecurityProgramInfo securityInfo = GsonUtil.GsonToBean(msg.getExtra().toString(), SecurityProgramInfo.class);
            // A null parse result returns without touching root, so its visibility stays as the
            // previous bind left it.
            if(securityInfo == null){
                return;
            }
            if(securityInfo.content == null){
                root.setVisibility(View.GONE);
                return;
            }
            root.setVisibility(View.VISIBLE);
            // Adds strike-through to the existing paint flags for the original total price.
            tv_real_price.getPaint().setFlags(tv_real_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A totalPrice of 0 hides the view and sets its text to just "￥"; any other value
            // shows the ￥ sign followed by the value.
            tv_real_price.setVisibility(securityInfo.content.totalPrice == 0 ? View.GONE : View.VISIBLE);
            tv_real_price.setText("￥" + (securityInfo.content.totalPrice == 0 ? "" : securityInfo.content.totalPrice));
            // Each null text field below becomes an empty string, so a recycled row never keeps an
            // earlier message's text.
            security_program_txt_name.setText(securityInfo.content.setMealName == null  ? "" : securityInfo.content.setMealName);
            tv_price.setText(securityInfo.content.totalPriceDiss == null  ? "" : securityInfo.content.totalPriceDiss);
            // The participant line wraps validPeriodStr in fixed text on both sides; a null value
            // leaves the line empty.
            tv_serve_cycle.setText(securityInfo.content.validPeriodStr == null  ? "" : "已有" + securityInfo.content.validPeriodStr + "人参与");
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onMessageHolderClick(msgContentFrame,position,msg);
                }
            });
            // The click listener is already set, so a missing type only leaves the badge cleared.
            tv_custom_name.setText("");
            ll_custom_bg.setBackground(null);
            if(securityInfo.content.setMealType == null){
                return;
            }
            // Only "IC", "SP" and "COMBO" set the badge; any other type leaves its text and
            // background cleared.
            if(securityInfo.content.setMealType.equals("IC")){
                tv_custom_name.setText("健康管理");
                ll_custom_bg.setBackgroundResource(R.drawable.health_manage);
            } else if(securityInfo.content.setMealType.equals("SP")){
                tv_custom_name.setText("价值医疗");
                ll_custom_bg.setBackgroundResource(R.drawable.sp_doctor);
            } else if (securityInfo.content.setMealType.equals("COMBO")){
                tv_custom_name.setText("套餐");
                ll_custom_bg.setBackgroundResource(R.drawable.combo_chat);
            }
        }catch(Exception e) {
        }
    }
}
