/*
 * Shows the member layout for one group, titled with the group's name; both values come from
 * intent extras. The right toolbar action opens a web page for renaming the group and closes this
 * screen. onResume passes the id and name to the layout again on every resume, not only the first.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.elbefen.core.R;
import cn.elbefen.core.view.member.MemberGroupLayout;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.uikit.BaseActivity;

public class MemberGroupActivity extends BaseActivity {

    public static final String GROUPID = "groupId";
    public static final String GROUPName = "groupName";

    private MemberGroupLayout member_group;
    /**
     * The empty defaults are overwritten in onCreate; getStringExtra returns null when an extra is
     * missing, so either value can end up null.
     */
    private String groupId = "", groupName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitty_member_group);
        groupId = getIntent().getStringExtra(GROUPID);
        groupName = getIntent().getStringExtra(GROUPName);
        member_group = findViewById(R.id.member_group);
        initTitle();
    }

    private void initTitle() {
        this.setTitle(groupName);
        addRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is URL-encoded. For example, name "Team A" and id "42" give
                // "/group/panel/create?name=Team%20A&id=42&orgin=native".
                String url = String.format("/group/panel/create?name=%s&id=%s&orgin=native", Uri.encode(groupName), groupId);
                Intent intentPush = new Intent(MemberGroupActivity.this, WebViewActivity.class);
                intentPush.putExtra("router",url);
                startActivity(intentPush);
                // This screen closes, so leaving the web page returns to whatever was below it,
                // not to this member list.
                finish();
            }
        }, "修改组名");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null-checked in case the layout has no member_group view.
        if (member_group != null) {
            member_group.setGroupId(groupId, groupName);
        }
    }

    public static class Builder {

        private Context mContext;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        private Intent build(String groupId, String groupName) {
            Intent intent = new Intent(this.mContext, MemberGroupActivity.class);
            intent.putExtra(GROUPID, groupId);
            intent.putExtra(GROUPName, groupName);
            return intent;
        }

        public void launch(String groupId, String groupName) {
            this.mContext.startActivity(build(groupId, groupName));
        }

    }
}
