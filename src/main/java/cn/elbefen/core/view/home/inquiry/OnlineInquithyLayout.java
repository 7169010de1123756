/*
 * Wraps one chat child view inflated from layout_online_inquiry and forwards a selection to it.
 * setSelect passes the type and department id to that child's onResume, and does nothing if the
 * child was not found in the layout.
 */
package cn.elbefen.core.view.home.inquiry;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elbefen.core.R;

public class OnlineInquithyLayout extends FrameLayout {
    private OnLineChatLayout frg_online_chat;

    public OnlineInquithyLayout(@NonNull Context context) {
        super(context);
        initWidget(context);
    }

    public OnlineInquithyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public OnlineInquithyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    public void initWidget(Context context){
        inflate(context, R.layout.layout_online_inquiry,this);
        frg_online_chat = findViewById(R.id.frg_online_chat);
    }

    public void setSelect(int videoType,int deptId){
        if(frg_online_chat != null){
            frg_online_chat.onResume(videoType,deptId);
        }
    }
}
