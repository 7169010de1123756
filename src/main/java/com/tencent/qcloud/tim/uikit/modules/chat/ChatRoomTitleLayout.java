/*
 * Shows the patient of the open consultation above the chat. setChatInfo records which chat the
 * bar belongs to and fills in the name. setTitleMessage fills in photo, name and age, but only for
 * that chat's id, and setPaitentTime shows or hides the visit time and loads the photo. A tap
 * anywhere on the bar goes to the registered OnClickPatientListener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * The patient bar above a consultation chat: photo, name, sex and age, and the visit time. A tap
 * opens the patient's details through OnClickPatientListener.
 */
public class ChatRoomTitleLayout extends LinearLayout {

    private ImageView mPatientIcon;
    private TextView mPatientName;
    private TextView mPatientAge;
    private TextView mPatientTime;
    /**
     * Kept so that setTitleMessage can drop data meant for a different chat.
     */
    private ChatInfo mChatInfo;
    private OnClickPatientListener mOnClickPatientListener;

    public ChatRoomTitleLayout(Context context) {
        super(context);
        init();
    }

    public ChatRoomTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatRoomTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.chat_room_title_layout, this);
        mPatientIcon = findViewById(R.id.chat_room_patient_icon);
        mPatientName = findViewById(R.id.chat_room_patient_name);
        mPatientAge = findViewById(R.id.chat_room_patient_age);
        mPatientTime = findViewById(R.id.chat_room_patient_time);
        // The whole bar is the click target; with no listener set, a tap does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickPatientListener != null) {
                    mOnClickPatientListener.onClikcPatient();
                }
            }
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        // A missing or empty name leaves whatever name was shown before.
        if (chatInfo != null && !TextUtils.isEmpty(chatInfo.getPatientName())) {
            mPatientName.setText(chatInfo.getPatientName());
        }
    }

    /**
     * The patient of the chat with the given id: photo, name, sex and age text, kind of visit.
     */
    public void setTitleMessage(String faceUrl, String name, String id, String age, String subType) {
        // Data for another chat is dropped: with chat "A" set, id "B" returns with nothing
        // changed, while a null id, or no chat set yet, is accepted.
        if (mChatInfo != null && id != null && !id.equals(mChatInfo.getId())) {
            return;
        }
        loadIcon(faceUrl);
        mPatientName.setText(name);
        mPatientAge.setText(age);
    }

    /**
     * The visit time (hidden when empty) and the patient's photo.
     */
    public void setPaitentTime(String time, String faceUrl) {
        mPatientTime.setText(time);
        // A time of only whitespace counts as empty: "  " trims to "" and hides the view, while
        // "10:00" shows it.
        mPatientTime.setVisibility(TextUtils.isEmpty(time == null ? null : time.trim()) ? GONE : VISIBLE);
        loadIcon(faceUrl);
    }

    private void loadIcon(String faceUrl) {
        // An empty url keeps the current photo; otherwise the image is loaded into the photo view
        // with rounded corners.
        if (!TextUtils.isEmpty(faceUrl)) {
            GlideEngine.loadCornerImage(mPatientIcon, faceUrl, null, 8);
        }
    }

    public void setOnClickPatientListener(OnClickPatientListener listener) {
        mOnClickPatientListener = listener;
    }

    public interface OnClickPatientListener {
        void onClikcPatient();
    }
}
