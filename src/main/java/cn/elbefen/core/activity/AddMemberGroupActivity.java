/*
 * Lets the user add members to an existing group. The Builder carries the group id and name as
 * extras. onCreate reads them and installs a "完成" title button that tells the member layout to
 * complete, and onResume hands the id and name to the layout on every return to the page.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elbefen.core.R;
import cn.elbefen.core.view.member.MemberaddGroupLayout;
import cn.elbefen.uikit.BaseActivity;

/**
 * 添加群成员
 */
public class AddMemberGroupActivity extends BaseActivity {

    private MemberaddGroupLayout mMemberaddGroupLayout;
    /**
     * These empty defaults are replaced in onCreate by getStringExtra, which yields null when an
     * extra is absent.
     */
    private String groupId = "";
    public  static  final  String  GROUPID ="groupId";
    public  static  final  String  GROUPName ="groupName";
    private String groupName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member_group);
        groupId = getIntent().getStringExtra(GROUPID);
        groupName = getIntent().getStringExtra(GROUPName);
        mMemberaddGroupLayout = findViewById(R.id.member_group);
        initTitle();
    }

    private void initTitle() {
        // The right title button commits the selection through the layout; the click does nothing
        // if the layout was not found.
        addRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMemberaddGroupLayout != null)
                    mMemberaddGroupLayout.onClickComplete();

            }
        }, "完成");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on each resume rather than once in onCreate, so the layout receives the group
        // again after the user comes back from another page.
        if (mMemberaddGroupLayout != null)
            mMemberaddGroupLayout.setGroupId(groupId, groupName);
    }

    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        private Intent build(String groupId, String groupName) {
            Intent intent = new Intent(mContext, AddMemberGroupActivity.class);
            intent.putExtra(GROUPID, groupId);
            intent.putExtra(GROUPName, groupName);
            return intent;
        }

        public void launch(String groupId, String groupName) {
            mContext.startActivity(build(groupId, groupName));
        }
    }

}
