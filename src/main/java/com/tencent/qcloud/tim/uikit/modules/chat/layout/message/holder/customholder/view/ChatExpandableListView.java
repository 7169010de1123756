/*
 * An ExpandableListView that differs from its base only in how it measures its height, so all
 * group and child rows get laid out at once.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class ChatExpandableListView extends ExpandableListView {

    public ChatExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatExpandableListView(Context context) {
        super(context);
    }

    // 按全部内容高度测量，以便嵌套在滚动容器中完整显示
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 is 536870911, a large size that stays inside a MeasureSpec's size
        // bits, clear of its two top mode bits; AT_MOST then lets the list take its full height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
