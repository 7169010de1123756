/*
 * Binds a chat item for a live video event. layoutVariableViews resets the text and both video
 * icons, then parses the message extra into a SystemCustomInfo. It then shows either the doctor
 * text, with a video icon on the sender's side, or a status-based text when no doctor is present.
 * The avatars and name label are switched only when the doctor text is shown.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.SystemCustomInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class MessageCustomLiveHolder extends MessageCustomHolder {
    private TextView msgBodyText;
    private ImageView mLeftVideoIco;
    private ImageView mRightVideoIco;

    public MessageCustomLiveHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_custom_item_customlive;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = rootView.findViewById(R.id.msg_body_tv);
        mLeftVideoIco = rootView.findViewById(R.id.left_video_ico);
        mRightVideoIco = rootView.findViewById(R.id.right_video_ico);
    }

    /**
     * Only delegates to the base binding and adds no behavior.
     */
    @Override
    public void layoutViews(MessageInfo msg, int position) {
        super.layoutViews(msg, position);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        try {
            SystemCustomInfo systemCustomInfo = new SystemCustomInfo();
            // Each bind starts from a visible empty text and hidden icons, so any early return
            // below leaves a blank item instead of the previous message's content.
            msgBodyText.setVisibility(View.VISIBLE);
            msgBodyText.setText("");
            mRightVideoIco.setVisibility(View.GONE);
            mLeftVideoIco.setVisibility(View.GONE);
            super.layoutViewsEX(msg, position);
            systemCustomInfo = GsonUtil.GsonToBean(msg.getExtra().toString(), SystemCustomInfo.class);
            if (systemCustomInfo == null) {
                return;
            }
            if (systemCustomInfo.content == null) {
                return;
            }
            if (systemCustomInfo.content.info == null) {
                return;
            }
            if (systemCustomInfo.content.info.doctor == null) {
                // Without a doctor, status 3 shows a fixed text and any other status leaves the
                // text empty. The avatars and name are not touched on this path.
                msgBodyText.setText(systemCustomInfo.content.info.status == 3?"视频已结束":"");
                return;
            }
            // FaceManager writes the doctor string straight into the text view it is given.
            FaceManager.handlerEmojiText(msgBodyText,systemCustomInfo.content.info.doctor);
            // The same isSelf test picks the video icon's side here and, below, which avatar shows
            // and whether the name is visible.
            if (msg.isSelf()) {
                mRightVideoIco.setVisibility(View.VISIBLE);
            } else {
                mLeftVideoIco.setVisibility(View.VISIBLE);
            }
            if (msg.isSelf()) {
                leftUserIcon.setVisibility(View.GONE);
                rightUserIcon.setVisibility(View.VISIBLE);
                usernameText.setVisibility(View.GONE);
            } else {
                leftUserIcon.setVisibility(View.VISIBLE);
                rightUserIcon.setVisibility(View.GONE);
                usernameText.setVisibility(View.VISIBLE);
            }
            msgBodyText.setTextColor(Color.BLACK);
        } catch (Exception e) {
            //解析异常
            e.printStackTrace();
        }
    }


}
