/*
 * Shows the combined doctor and patient search layout; its behavior comes from the layout itself.
 */
package cn.elbefen.core.activity;

import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.uikit.BaseActivity;

/**
 * 搜索页面
 */
public class SearchDoctorPattientActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_doctor_patient);
    }
}
