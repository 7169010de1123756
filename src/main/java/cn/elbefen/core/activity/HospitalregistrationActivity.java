/*
 * Shows a VideoInquityLayout, found by the id online_inquiry_hospital_Layout, and asks it to load
 * with setHomeDate(1) each time the screen resumes. Builder starts it without any extras.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.core.view.home.inquiry.VideoInquityLayout;
import cn.elbefen.uikit.BaseActivity;

public class HospitalregistrationActivity extends BaseActivity {


    private VideoInquityLayout online_inquiry_consult_Layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospitail);
        online_inquiry_consult_Layout = findViewById(R.id.online_inquiry_hospital_Layout);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // If the layout is missing from the inflated view, the reload is skipped rather than
        // throwing.
        if(online_inquiry_consult_Layout==null){
            return;
        }
        // Called on every resume, so the data reloads whenever the user returns to this screen.
        online_inquiry_consult_Layout.setHomeDate(1);
    }


    public static class Builder {
        private Context mContext;
        public Builder(Context context) {
            mContext = context;
        }

        private Intent build() {
            return new Intent(mContext, HospitalregistrationActivity.class);
        }
        public void launch() {
            mContext.startActivity(build());
        }
    }
}
