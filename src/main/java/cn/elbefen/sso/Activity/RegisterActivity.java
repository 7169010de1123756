/*
 * Acts as a pass-through: it records the registration page start with Umeng analytics, opens
 * RegisterFirstActivity and finishes at once. onDestroy records the page end, matching each start.
 */
package cn.elbefen.sso.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.elbefen.sso.R;

import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_register_activity);

        MobclickAgent.onPageStart("用户注册");
        startActivity(new Intent(this, RegisterFirstActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MobclickAgent.onPageEnd("用户注册");
    }
}
