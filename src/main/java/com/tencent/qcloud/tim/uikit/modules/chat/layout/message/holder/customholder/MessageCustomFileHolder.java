/*
 * Binds a chat item for a file message. It parses the message extra into a FileCusTom and puts the
 * file name and size text into two text views. It also makes the root forward taps to the shared
 * item-click listener. initVariableViews looks the views up once, and layoutVariableViews fills
 * them on every bind.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.FileContent;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.FileCusTom;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class MessageCustomFileHolder extends MessageCustomHolder {

    /**
     * Both are found in initVariableViews, so that must run before layoutVariableViews sets their
     * text.
     */
    private TextView tv_custom_file_name, tv_custom_file_size;

    private LinearLayout root;

    public MessageCustomFileHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_custom_item_file;
    }

    @Override
    public void initVariableViews() {
        root = rootView.findViewById(R.id.root);
        tv_custom_file_name = rootView.findViewById(R.id.tv_custom_file_name);
        tv_custom_file_size = rootView.findViewById(R.id.tv_custom_file_size);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        super.layoutViewsEX(msg, position);
        try{
            // Cleared before parsing, so the background is gone even when parsing fails below.
            msgContentFrame.setBackground(null);
            // 在此处做数据解析
            FileCusTom fileCusTom = new FileCusTom();
            // The extra is parsed from its toString form. Any exception from here on is swallowed
            // by the catch, so the texts and listener keep what a previous bind set.
            fileCusTom = GsonUtil.GsonToBean(msg.getExtra().toString(), FileCusTom.class);
            // With no content, the texts and the click listener are cleared for this bind.
            if (fileCusTom.content == null) {
                tv_custom_file_name.setText("");
                tv_custom_file_size.setText("");
                root.setOnClickListener(null);
                return;
            }
            FileContent content = fileCusTom.content;
            if (content == null) {
                return;
            }

            tv_custom_file_name.setText(content.getName());
            tv_custom_file_size.setText(content.getSizeText());

            // A new listener per bind captures this bind's position and message. Taps do nothing
            // while onItemClickListener is null.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageHolderClick(msgContentFrame, position, msg);
                    }
                }
            });
        }catch (Exception e){
            //解析异常
        }
    }

}
