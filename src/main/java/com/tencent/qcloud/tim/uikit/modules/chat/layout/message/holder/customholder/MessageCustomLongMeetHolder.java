/*
 * Binds a chat item for a remote consultation service. It parses the message extra into a
 * MeetService, shows the service name and its price with two decimals, and sets a fixed title and
 * background. Taps on the root go to the shared item-click listener. A missing content blanks the
 * name and price and removes the tap handler.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.MeetService;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

import java.text.DecimalFormat;

//远程会诊
public class MessageCustomLongMeetHolder extends MessageCustomHolder {
    /**
     * In this file tv_real_price is only ever hidden; the shown price goes to tv_price.
     */
    private TextView tv_custom_name, tv_real_price, tv_price, security_program_txt_name;
    private LinearLayout root, ll_custom_bg;

    public MessageCustomLongMeetHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_custom_item_long_meet;
    }

    @Override
    public void initVariableViews() {
        security_program_txt_name = rootView.findViewById(R.id.security_program_txt_name);
        tv_price = rootView.findViewById(R.id.tv_price);
        root = rootView.findViewById(R.id.root);
        tv_real_price = rootView.findViewById(R.id.tv_real_price);
        tv_custom_name = rootView.findViewById(R.id.tv_custom_name);
        ll_custom_bg = rootView.findViewById(R.id.ll_custom_bg);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        super.layoutViewsEX(msg, position);
        try {
            msgContentFrame.setBackground(null);
            //在此处做数据解析
            MeetService meetService = new MeetService();
            meetService = GsonUtil.GsonToBean(msg.getExtra().toString(), MeetService.class);

            // This path leaves tv_custom_name, tv_real_price and the background untouched, so they
            // keep whatever an earlier bind set.
            if (meetService.content == null) {
                security_program_txt_name.setText("");
                tv_price.setText("");
                root.setOnClickListener(null);
                return;
            }

            String meetingServiceName = meetService.content.meetingServiceName;
            tv_real_price.setVisibility(View.GONE);
            // 显示文本
            security_program_txt_name.setText(meetingServiceName);

            // The pattern gives exactly two decimals and at least one integer digit: 12.5 becomes
            // 12.50, 0 becomes 0.00 and 1234.567 becomes 1234.57.
            DecimalFormat df = new DecimalFormat("######0.00");
            tv_price.setText(df.format(meetService.content.meetingServicePrice) + "");
            tv_custom_name.setText("远程会诊");
            ll_custom_bg.setBackgroundResource(R.drawable.chat_item_long_meet);

            // Created per bind so the tap carries this position and message; it is skipped while
            // onItemClickListener is null.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageHolderClick(msgContentFrame, position, msg);
                    }
                }
            });
        } catch (Exception e) {

        }
    }
}
