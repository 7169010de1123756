package cn.elbefen.sysdk.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.elbefen.sysdk.R;

/**
 * The medical representative's main screen, RepresentLayout with its two tabs.
 */
public class RepMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rep_main);
    }
}
