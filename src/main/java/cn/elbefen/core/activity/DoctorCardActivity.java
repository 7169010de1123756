/*
 * Sends a doctor card message to a chat. The Builder stores the group id and target account as
 * extras under private keys. The "发送" title button asks the card layout to send to them and closes
 * the page when the returned list holds one message.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elbefen.core.R;
import cn.elbefen.core.view.message.doctorcard.DoctorCardLayout;
import cn.elbefen.uikit.BaseActivity;

import java.util.List;

public class DoctorCardActivity extends BaseActivity {
    private static final String GROUPID = "groupId";
    private static final String TOACCOUNT = "toAccount";
    private String groupId;
    private String toAccount;

    private DoctorCardLayout mDoctorCardLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_card);
        groupId = getIntent().getStringExtra(GROUPID);
        // Either extra is null if it is missing, and both are passed to sendMessage as they are.
        toAccount = getIntent().getStringExtra(TOACCOUNT);
        mDoctorCardLayout = findViewById(R.id.doctor_card_layout);
        addRightBtn("发送", -1, R.drawable.bg_doctor_card, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<?> timMessages = mDoctorCardLayout.sendMessage(groupId, toAccount);
                // The page closes only when exactly one message comes back. An empty list, or one
                // with several messages, keeps the page open.
                if (timMessages.size() == 1) {
                    finish();
                }
            }
        });
    }

    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        private Intent build(String groupId, String toAccount) {
            Intent intent = new Intent(mContext, DoctorCardActivity.class);
            intent.putExtra(GROUPID, groupId);
            intent.putExtra(TOACCOUNT, toAccount);
            return intent;
        }

        public void launch(String groupId, String toAccount) {
            mContext.startActivity(build(groupId, toAccount));
        }
    }
}
