package cn.elbefen.sysdk.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.elbefen.core.view.hmain.HMainLayout;
import cn.elbefen.sysdk.R;

/**
 * The main screen of a workbench template: HMainLayout builds its tabs from the template.
 */
public class H5MainActivity extends AppCompatActivity {

    public static final String TEMPLATE_ID = "templateId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_main);
        HMainLayout hMainLayout = findViewById(R.id.h_main_layout);
        hMainLayout.getTabs(getIntent().getStringExtra(TEMPLATE_ID));
    }
}
