/*
 * Shows a fixed prompt block in a chat row. Each bind makes view_teletextorder visible and sets a
 * tap handler on txt_teletextorder_click, without reading anything from the message and without
 * calling the base layoutViewsEX.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageCustomTeletextLaunchHolder extends MessageCustomHolder{

    private View view_teletextorder;
    private TextView txt_teletextorder_info;
    private TextView txt_teletextorder_click;

    public MessageCustomTeletextLaunchHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_custom_item_systemprompt;
    }

    @Override
    public void initVariableViews() {
        view_teletextorder = rootView.findViewById(R.id.view_teletextorder);
        txt_teletextorder_info = rootView.findViewById(R.id.txt_teletextorder_info);
        txt_teletextorder_click = rootView.findViewById(R.id.txt_teletextorder_click);
        // Points the base-class msgBodyText field at this layout's text view, though the bind here
        // never writes to it.
        msgBodyText = rootView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {

        view_teletextorder.setVisibility(View.VISIBLE);
        txt_teletextorder_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



            }
        });

    }

}
