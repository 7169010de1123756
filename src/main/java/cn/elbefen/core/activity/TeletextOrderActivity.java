/*
 * Shows the image-and-text order layout; everything else comes from the layout and BaseActivity.
 */
package cn.elbefen.core.activity;

import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.uikit.BaseActivity;

public class TeletextOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teletextorder);
    }
}
