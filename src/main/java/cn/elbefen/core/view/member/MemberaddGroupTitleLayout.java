/*
 * Header row for the add-to-group screen that offers two other ways to add members. Each click
 * builds a router path carrying the stored group name and id, opens WebViewActivity with that path
 * in the "router" extra, and finishes the current Activity.
 */
package cn.elbefen.core.view.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.elbefen.core.R;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.uikit.BaseFrameLayout;

public class MemberaddGroupTitleLayout extends BaseFrameLayout {
    private LinearLayout ll_member_look_group_add_member;
    private LinearLayout ll_member_other_group_add;

    /**
     * Filled in through these setters by the add-group list's setGroupId, and read only when a
     * link is clicked.
     */
    private String groupName;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    private String groupId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public MemberaddGroupTitleLayout(Context context) {
        super(context);
    }

    public MemberaddGroupTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberaddGroupTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initWidget(Context context) {
        inflate(context, R.layout.layout_member_title_add_group, this);
        ll_member_look_group_add_member = findViewById(R.id.ll_member_look_group_add_member);
        ll_member_other_group_add = findViewById(R.id.ll_member_other_group_add);

        // This view handles both clicks itself, in onClick below.
        ll_member_look_group_add_member.setOnClickListener(this);
        ll_member_other_group_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first.
        super.onClick(view);
        if (view.getId() == R.id.ll_member_look_group_add_member){
            // name and id go into the query string URL-encoded. A null value
            // is written as the text "null".
            String jumpUrl = String.format("/group/panel/addbydisease?name=%s&id=%s", Uri.encode(groupName), Uri.encode(groupId));
            // Passes the path as the "router" extra. The current screen is then finished, so Back
            // does not return to it, and the cast requires an Activity context.
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("router",jumpUrl);
            getContext().startActivity(intent);
            ((Activity)getContext()).finish();
        }

        // Same flow as above, using the addbypanel path.
        if (view.getId() == R.id.ll_member_other_group_add){
            String jumpUrl = String.format("/group/panel/addbypanel?name=%s&id=%s", Uri.encode(groupName), Uri.encode(groupId));
            Intent mIntent = new Intent(getContext(), WebViewActivity.class);
            mIntent.putExtra("router",jumpUrl);
            getContext().startActivity(mIntent);
            ((Activity)getContext()).finish();
        }
    }
}
