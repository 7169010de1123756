/*
 * A single tappable row that opens WebViewActivity with the "router" extra set to the group panel
 * list route. All navigation happens inside the click listener, and no other state is kept.
 */
package cn.elbefen.core.view.member;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.elbefen.core.R;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.uikit.BaseFrameLayout;

public class MemberDivideGroupLayout extends BaseFrameLayout {

    private LinearLayout ll_member_divide_group;

    public MemberDivideGroupLayout(Context context) {
        super(context);
    }

    public MemberDivideGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberDivideGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initWidget(Context context) {
        inflate(context, R.layout.layout_member_divide_group, this);
        ll_member_divide_group = findViewById(R.id.ll_member_divide_group);
        // The listener is on the row container, so a tap anywhere in the row opens the page. A new
        // page is started on each tap.
        ll_member_divide_group.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentRule = new Intent(getContext(), WebViewActivity.class);
                intentRule.putExtra("router", "/group/panel/list");
                getContext().startActivity(intentRule);
            }
        });
    }
}
