/*
 * Activity that shows activity_main and asks for write access to external storage through
 * EasyPermissions as soon as it is created. sign and clear are view click handlers that read the
 * field's trimmed text or empty it. getAppMetaData is a static lookup of a string in an installed
 * package's manifest meta-data.
 */
package cn.belretra.demo;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity {

    public static final int REQUEST_PERMISSION_STORAGE = 0;
    public static final int REQUEST_PERMISSION_CAMERA = 1;

    private EditText edtSignUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be set before init and before any click handler runs, since sign and clear use it
        // without a null check.
        edtSignUrl = findViewById(R.id.edt_sign_url);
        init();
    }

    /**
     * EasyPermissions calls init again when request code 0 is granted. Once the permission is
     * held, init does nothing, so running it twice is harmless.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_STORAGE)
    public void init() {
        //这里申请写入外部存储权限
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            EasyPermissions.requestPermissions(this, "请同意使用存储功能", REQUEST_PERMISSION_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }

    }

    public void sign(View view) {
        String signUrl = edtSignUrl.getText().toString().trim();

    }


    /**
     * Returns null when context is null, key is null or empty, or the package is not found (the
     * exception is caught and printed). It also returns null when the package has no meta-data or
     * no string under key.
     */
    public static String getAppMetaData(Context context, String packageName, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resultData;
    }

    public void clear(View view) {
        edtSignUrl.setText("");
    }
}
