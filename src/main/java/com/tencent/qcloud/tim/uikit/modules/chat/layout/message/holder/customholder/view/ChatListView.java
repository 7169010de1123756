/*
 * A ListView that differs from its base only in measuring, so every row is laid out inside a
 * nested scroll.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ChatListView extends ListView {
    public ChatListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatListView(Context context) {
        super(context);
    }

    // 按全部内容高度测量，以便嵌套在滚动容器中完整显示
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The width spec passes through unchanged; only the height gets the near-unbounded AT_MOST
        // limit, which leaves scrolling to the outer container.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
