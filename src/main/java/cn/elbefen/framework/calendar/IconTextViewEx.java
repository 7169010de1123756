/*
 * Composite view that inflates layout_icon_text into this FrameLayout and exposes its two icon
 * text views and an unread-count view as public fields for callers to set up. Every constructor
 * runs the same inflation, so the fields are set once construction returns.
 */
package cn.elbefen.framework.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.elbefen.framework.R;

import com.joanzapata.iconify.widget.IconTextView;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;

public class IconTextViewEx extends FrameLayout {

    public IconTextView button;
    public IconTextView button1;
    public UnreadCountTextView mUnreadCountTextView;
    public String buttonId = "";

    public IconTextViewEx(Context context) {
        super(context);
        initViews();
    }

    public IconTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public IconTextViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        inflate(getContext(),R.layout.layout_icon_text,this);
        button = findViewById(R.id.txt_button);
        button1 = findViewById(R.id.txt_button1);
        mUnreadCountTextView = findViewById(R.id.text_number);
    }


}
