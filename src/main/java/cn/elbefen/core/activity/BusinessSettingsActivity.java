/*
 * Shows the business settings screen by inflating its layout and keeping a reference to the
 * settings layout. Resuming does nothing beyond the base class.
 */
package cn.elbefen.core.activity;

import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.core.view.mine.businesssetting.BusinessSetingLayout;
import cn.elbefen.uikit.BaseActivity;

public class BusinessSettingsActivity extends BaseActivity {
    private BusinessSetingLayout businesssetting_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businesssettings);
        businesssetting_layout = findViewById(R.id.businesssetting_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
