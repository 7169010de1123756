/*
 * Shows the signature layout and, on API levels above LOLLIPOP, asks for WRITE_EXTERNAL_STORAGE
 * when it is not yet granted. It reports the outcome only through toasts. The nested Builder
 * starts it from a given Context.
 */
package cn.elbefen.sso.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.elbefen.sso.R;
import cn.elbefen.uikit.BaseActivity;

public class SignatureActivitty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        gainPermission();
    }

    private void gainPermission(){
        //android6.0才有动态权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            //判断是否已授权
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 0x00000004 must match the case in onRequestPermissionsResult, or
                // the result is ignored.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x00000004);
            } else {
                // 用户之前选择过允许授权，直接走你的下一步操作
                Toast.makeText(this, "已开启权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Other request codes fall through the switch with no action.
        switch (requestCode) {
            case 0x00000004: {
                // 如果请求被取消，那么result数组将是空的
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 用户已授予您的应用程序请求的权限，现在可以执行需要同意特权的操作。
                    Toast.makeText(this, "已打开权限！", Toast.LENGTH_SHORT).show();
                } else {
                    // 用户拒绝授权
                    Toast.makeText(this, "请打开权限！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            // The context is used for startActivity in launch. Starting from a non-Activity
            // context needs FLAG_ACTIVITY_NEW_TASK, which build does not set.
            mContext = context;
        }

        /**
         * build is private, so outside callers reach this intent only through launch.
         */
        private Intent build() {
            return new Intent(mContext, SignatureActivitty.class);
        }

        public void launch() {
            mContext.startActivity(build());
        }

    }
}
