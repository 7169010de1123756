package cn.elbefen.core.activity;

import android.os.Bundle;

import cn.elbefen.core.view.setting.MineSettingLayout;
import cn.elbefen.uikit.BaseActivity;

/**
 * The settings screen of the mine tab: hosts MineSettingLayout, whose rows open each settings page
 * and whose logout finishes this screen.
 */
public class MineSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new MineSettingLayout(this));
        setTitle("设置");
    }
}
