/*
 * Binds a chat item for a shared location. It parses the message extra into a LocationMapContent,
 * shows the location description, and makes the location image forward taps to the shared
 * item-click listener. The text and tap handler are cleared before parsing. Each missing level of
 * the parsed data ends the bind early.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.LocationMapContent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class MessageCustomMap extends MessageCustomHolder{
    private TextView tv_msg_location;
    private RelativeLayout ll_map_chat;
    private ImageView iv_chat_location;

    public MessageCustomMap(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_custom_map;
    }

    @Override
    public void initVariableViews() {
        tv_msg_location = rootView.findViewById(R.id.tv_msg_location);
        ll_map_chat = rootView.findViewById(R.id.ll_map_chat);
        iv_chat_location = rootView.findViewById(R.id.iv_chat_location);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        super.layoutViewsEX(msg, position);
        // Cleared outside the try, so an early return or a parse failure leaves an empty text and
        // no tap handler rather than a previous message's.
        tv_msg_location.setText("");
        iv_chat_location.setOnClickListener(null);
        try{
            // 在此处做数据解析
            Log.d("地图的数据结构爱是",msg+"");
            LocationMapContent locationMapContent = new LocationMapContent();
            locationMapContent = GsonUtil.GsonToBean(msg.getExtra().toString(), LocationMapContent.class);
            if (locationMapContent == null){
                return;
            }
            if (locationMapContent.content == null){
                return;
            }
            if (locationMapContent.content.info == null){
                return;
            }
            // The background is dropped only once the location info is present, so items that
            // return early keep it.
            msgContentFrame.setBackground(null);
            tv_msg_location.setText(locationMapContent.content.info.desc);
            // Taps are taken on the image view, not the whole item, and carry this bind's position
            // and message.
            iv_chat_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onMessageHolderClick(msgContentFrame, position, msg);
                }
            });

        }catch (Exception e){
            //解析异常
            Log.w("MessageCustomMap", "location message parse failed", e);
        }
    }
}
