/*
 * Shows the team list for one group. The Builder puts the group id into the intent under GROUPID,
 * and onCreate reads it back and hands it to the list layout, which does the rest.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.core.view.message.TeamIhcListLayout;
import cn.elbefen.uikit.BaseActivity;

public class ActivityIhcTeam extends BaseActivity {
    public static final String GROUPID = "groupId";
    private String groupId;

    public TeamIhcListLayout mTeamIhcListLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actitvity_ihc_team);
        // getStringExtra yields null when the activity is started without the Builder's extra, and
        // that null is passed on to the layout unchanged.
        groupId = getIntent().getStringExtra(GROUPID);
        mTeamIhcListLayout = findViewById(R.id.mTeamIhcListLayout);
        mTeamIhcListLayout.setGroupId(groupId);
    }

    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        private Intent build(String groupid) {
            Intent intent = new Intent(mContext, ActivityIhcTeam.class);
            intent.putExtra(GROUPID, groupid);
            return intent;
        }

        public void launch(String groupid) {
            mContext.startActivity(build(groupid));
        }
    }
}
