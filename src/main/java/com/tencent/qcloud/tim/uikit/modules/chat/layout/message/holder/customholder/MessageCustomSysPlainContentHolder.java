/*
 * Shows a plain system text, taken from the message extra parsed into SystemCustomInfo, with the
 * avatars, user name and background hidden. The row is hidden when the doctor text is null, when
 * any exception occurs, or, for two message types, when the message's tenant id differs from the
 * logged-in user's.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.SystemCustomInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

/**
 * 处理系统平铺的文本数据
 */
public class MessageCustomSysPlainContentHolder extends MessageCustomHolder {
    private TextView txt_system;
    private RelativeLayout rootRl;

    public MessageCustomSysPlainContentHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }


    @Override
    public int getVariableLayout() {
        return R.layout.message_custom_item_system_plain_content;
    }

    @Override
    public void initVariableViews() {
        rootRl = rootView.findViewById(R.id.rootRl);
        txt_system = rootView.findViewById(R.id.txt_system);
    }

    View itemView;

    @Override
    public void layoutVariableViews(final MessageInfo info, final int position) {
        super.layoutViewsEX(info, position);

        try {
            SystemCustomInfo custom = new SystemCustomInfo();
            custom = GsonUtil.GsonToBean(info.getExtra().toString(), SystemCustomInfo.class);
            // A null anywhere along content.info throws, and the catch hides the row.
            String msg = custom.content.info.doctor;
            if(msg == null) {
                leftUserIcon.setVisibility(View.GONE);
                msgContentFrame.setBackground(null);
                rootRl.setVisibility(View.GONE);
            } else {
                // Adds a line break after each full-width comma, so "a，b" becomes "a，" followed by
                // "b" on the next line.
                msg = msg.replace("，","，\n");
                txt_system.setText(msg);
                // Made visible here; the tenant check below may hide it again.
                rootRl.setVisibility(View.VISIBLE);
                leftUserIcon.setVisibility(View.GONE);
                rightUserIcon.setVisibility(View.GONE);
                usernameText.setVisibility(View.GONE);
                msgContentFrame.setBackground(null);

                // The login service result is cast to UserInfo, and its tenantId is compared
                // below.
                UserInfo user = (UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                // Only these two types are filtered by tenant; other types are always shown.
                if(custom.type.equals("SYS_NOTICE") || custom.type.equals("TW_WAIT_FOR_ACCEPT")){
                    // A null tenantId in the message throws, and the catch hides the row.
                    if(custom.content.info.tenantId.equals(user.tenantId)){
                        rootRl.setVisibility(View.VISIBLE);
                    } else {
                        rootRl.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // The catch hides the row just as the null-text branch does, so a failed bind never
            // shows stale text.
            leftUserIcon.setVisibility(View.GONE);
            msgContentFrame.setBackground(null);
            rootRl.setVisibility(View.GONE);
        }

    }
}
