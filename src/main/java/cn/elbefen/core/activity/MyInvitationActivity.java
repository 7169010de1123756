/*
 * Shows the invitation screen with a white toolbar, whose right-side title is made visible as the
 * entry point to the invitation history screen.
 */
package cn.elbefen.core.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.uikit.BaseActivity;

public class MyInvitationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myinvitation);
        View toolbar = this.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.WHITE);
        TextView textView = this.findViewById(R.id.toolbar_right_title);
        // The right title is hidden by default in the toolbar layout and is shown here to serve as
        // a button.
        textView.setVisibility(View.VISIBLE);
        textView.setText(getResources().getString(R.string.text_my_invitation_history));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history screen with no extras; this screen stays on the back stack.
                Intent intent = new Intent(MyInvitationActivity.this,MyInvitationHistoryActivity.class);
                startActivity(intent);
            }
        });

    }

}
