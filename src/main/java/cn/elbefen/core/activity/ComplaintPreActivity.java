/*
 * Shows an entry page titled with the patient name from the "name" extra. Tapping the complaint
 * row opens ComplaintActivity and finishes this page, so going back from the complaint form skips
 * it.
 */
package cn.elbefen.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elbefen.core.R;
import cn.elbefen.uikit.BaseActivity;

/**
 * 说明： 投诉前导页面
 */

public class ComplaintPreActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_pre);
        // If the "name" extra is missing, string concatenation makes the title read "就诊人：null".
        setTitle("就诊人："+getIntent().getStringExtra("name"));
        addLefticon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.rl_complaint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ComplaintPreActivity.this, ComplaintActivity.class));
                finish();
            }
        });
    }
}
