/*
 * Header row for a group's member list with two actions. Adding a member opens
 * AddMemberGroupActivity with the group id and name. Sending a message opens WebViewActivity at a
 * create-message route built from the name, id and member count. The owning list fills these
 * values through setters, and they are read only when a row is clicked, so each click uses the
 * last values set.
 */
package cn.elbefen.core.view.member;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.activity.AddMemberGroupActivity;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.uikit.BaseFrameLayout;

public class MemberGroupTitleLayout extends BaseFrameLayout {

    private LinearLayout ll_member_group_add_member;
    private LinearLayout ll_member_group_send_message;
    private String groupName;
    private String groupId;
    /**
     * Number of members shown in the message route; it is 0 until setCount is called.
     */
    private int count;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public MemberGroupTitleLayout(Context context) {
        super(context);
    }

    public MemberGroupTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberGroupTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initWidget(Context context) {
        inflate(context, R.layout.layout_member_title_group, this);
        ll_member_group_add_member = findViewById(R.id.ll_member_group_add_member);
        ll_member_group_send_message = findViewById(R.id.ll_member_group_send_message);
        // Both rows call onClick below, which tells them apart by view id.
        ll_member_group_add_member.setOnClickListener(this);
        ll_member_group_send_message.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then the matching action runs.
        super.onClick(v);
        if (v.getId() == R.id.ll_member_group_add_member) {
            AddMemberGroupActivity.Builder builder = new AddMemberGroupActivity.Builder(getContext());
            // Passes the current id and name, which are null if the setters have not been called
            // yet.
            builder.launch(groupId, groupName);
        }

        if (v.getId() == R.id.ll_member_group_send_message) {
            // Name and id are URL-encoded before they go into the query. Name "A", id "7" and count 3 give
            // "/group/message/create?name=A&id=7&count=3". A null name or id becomes the text
            // "null".
            String router = String.format("/group/message/create?name=%s&id=%s&count=%d", Uri.encode(groupName), Uri.encode(groupId), count);
            Intent webIntent = new Intent(getContext(), WebViewActivity.class);
            webIntent.putExtra("router", router);
            getContext().startActivity(webIntent);
        }
    }
}
