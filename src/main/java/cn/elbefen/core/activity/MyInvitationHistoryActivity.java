/*
 * Shows the invitation history layout with a white toolbar and no other logic.
 */
package cn.elbefen.core.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.elbefen.core.R;
import cn.elbefen.uikit.BaseActivity;

public class MyInvitationHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myinvitationhistory);
        View toolbar = this.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

}
