/*
 * Renders a forwarded inquiry as one line of coloured text. The message extra is parsed into
 * TeletextForWardCustomInfo, and content.info.type is shown in grey, followed in blue by the
 * bracketed tenant name when tenantName is non-empty. Avatars and username are hidden for this
 * row. A tap reaches the shared item listener only when the card's tenantId equals the logged-in
 * user's tenantId, so cards from other tenants ignore taps.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.TeletextForWardCustomInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

/**
 * 图文转发信息布局
 */
public class MessageCustomTeletextForWardHolder extends MessageCustomHolder{
    public MessageCustomTeletextForWardHolder(View itemView) {
        super(itemView);
    }

    /**
     * Clickable container around msgBodyText. Its listener is replaced on every bind.
     */
    private LinearLayout ll_msg_body;

    /**
     * 图文转发信息
     */
    @Override
    public int getVariableLayout() {
        return R.layout.message_custom_item_teletextforward;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = rootView.findViewById(R.id.msg_body_tv);
        ll_msg_body = rootView.findViewById(R.id.ll_msg_body);
    }



    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {

        // Marks the message as not the user's own before the base layout runs. This changes the
        // shared MessageInfo object, so anything reading that flag later also sees false.
        msg.setSelf(false);

        super.layoutViewsEX(msg, position);

        // Text and listener are cleared first, so an early return or exception never leaves the
        // previous message's card in a recycled row.
        msgBodyText.setText("");
        ll_msg_body.setOnClickListener(null);

        try{
            //准备单独的布局问题

            final TeletextForWardCustomInfo info = GsonUtil.GsonToBean(msg.getExtra().toString(),TeletextForWardCustomInfo.class);

            // Avatars and username are hidden even when the payload is rejected below, because
            // this runs before the null checks.
            leftUserIcon.setVisibility(View.GONE);
            rightUserIcon.setVisibility(View.GONE);
            usernameText.setVisibility(View.GONE);

            msgContentFrame.setBackground(null);

            if (info == null){
                return;
            }
            if (info.content == null){
                return;
            }
            if (info.content.info == null){
                return;
            }

            if (info.content.info.type == null){
                return;
            }

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            //第一段字符串
            String startString = info.content.info.type;
            //结尾字符串
            String endString = info.content.info.tenantName;

            SpannableString  spanStr = new SpannableString(startString);
            //设置颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF666666"));
            spanStr.setSpan(colorSpan, 0, startString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spanStr);

            // Built before the emptiness check but appended only for a non-empty tenantName.
            // Example: type A and tenantName B give "A [ B ]", with A grey and " [ B ]" blue. A
            // null or empty tenantName gives just A.
            String tenantContent = " [ "+info.content.info.tenantName+" ]";
            if (!TextUtils.isEmpty(endString)){

                SpannableString spanEndStr = new SpannableString(tenantContent);
                ForegroundColorSpan endColorSpan = new ForegroundColorSpan(Color.parseColor("#FF1C7BEF"));
                spanEndStr.setSpan(endColorSpan, 0, tenantContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spanEndStr);
             }

            //填写字符串
            msgBodyText.setText(spannableStringBuilder);

            ll_msg_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //这里判断是本租户还是其他租户，只有本租户给出点击事件
                    if (info == null){

                            return;
                    }

                    if (info.content == null){

                        return;
                    }

                    if (info.content.info == null){

                        return;
                    }

                    if (info.content.info.tenantId == null){

                        return;
                    }

                    // The logged-in user is read at tap time, so a tenant change after binding
                    // affects later taps on this card.
                    UserInfo userInfo =  ((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo());
                    if (info.content.info.tenantId.equals(userInfo.tenantId)){

                        //该处是本租户下的处理事件
                        if (onItemClickListener != null){
                            onItemClickListener.onMessageHolderClick(msgContentFrame,position,msg);
                        }

                    }



                }
            });



        }catch (Exception e){
            // Failures are logged as warnings, and the cleared text and null listener stay in
            // place.
            Log.w("TeletextForWardHolder", "layoutVariableViews failed", e);
        }



    }

}
