/*
 * Shows a screen after a download and lets the user hand the downloaded file to another app. The
 * file path arrives in the FILE_NAME extra, which Builder sets and onCreate reads into fileName.
 * Tapping the view tvv_down_complete checks that the file exists and then sends it through a share
 * chooser. openDoc is a second route that launches an external office app by package name and
 * passes the raw path and a bundle of options.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.elbefen.core.R;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.uikit.BaseActivity;

import java.io.File;

public class DownCompleteActivity extends BaseActivity implements  View.OnClickListener {

    /**
     * Intent extra key that Builder writes the file path under and onCreate reads it back from.
     */
    public static final String FILE_NAME ="FILE_NAME";

    private TextView tvv_down_complete;

    /**
     * Starts as an empty string but is replaced in onCreate by the FILE_NAME extra, so it holds
     * whatever path the launcher passed.
     */
    public String fileName ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_complete);

       fileName = getIntent().getStringExtra(FILE_NAME);

        tvv_down_complete = findViewById(R.id.tvv_down_complete);
        // The activity is its own click listener, so onClick must switch on the view id to route
        // this view.
        tvv_down_complete.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvv_down_complete:

                Log.d("当前的路径2",fileName+"======"+new File(fileName).exists());
                // Nothing happens when the file is gone, so the chooser never gets a URI for a
                // missing file.
                if (!new File(fileName).exists()){
                    return;
                }

                Log.d("当前的路径1",fileName+"======");

                getExcelFileIntent();

                break;
        }

    }


    /**
     * getLaunchIntentForPackage returns null when that package is not installed, which is why a
     * toast is shown and the method stops.
     */
    public void openDoc(){

         PackageManager packageManager = this.getPackageManager();
          Intent intent = packageManager.getLaunchIntentForPackage("cn.wps.moffice_eng");


        if (intent == null){
            Toast.makeText(this,"请安装WPS",Toast.LENGTH_LONG).show();
            return;
        }

        String packageName = getPackageName();

        // These keys are options read by the receiving office app, and ThirdPackage carries this
        // app's package name so it can jump back after saving.
        Bundle bundle = new Bundle();

        bundle.putString("OpenMode", "Normal");      // 打开模式，Normal正常，ReadOnly只读
        bundle.putBoolean("SendSaveBroad", true);    // 是否发送保存广播
        bundle.putBoolean("SendCloseBroad", true);   // 关闭文档后是否发送关闭广播
        bundle.putBoolean("HomeKeyDown", true);      // 点击Home按钮是否退出wps程序
        bundle.putBoolean("BackKeyDown", true);      // 点击返回按钮是否退出wps程序
        bundle.putBoolean("IsShowView", false);   // 是否弹出保存界面对话框
        bundle.putBoolean("AutoJump", true);      // 直接跳转返回当前activity
        bundle.putString("ThirdPackage", packageName);      // 与AutoJump一同使用，保存后返回的第三方包名

        intent.setAction("android.intent.action.MAIN");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Hands over the plain path string as the data URI, unlike getExcelFileIntent, which wraps
        // the file in a URI.
        intent.setData(Uri.parse(fileName));          // 传入文档路径，例如：/mnt/sdcard/DCIM/used.pdf
        intent.putExtras(bundle);
        this.startActivity(intent);
    }


    // 打开Excel文件
    public void getExcelFileIntent(){

        // ACTION_SEND with the spreadsheet MIME type makes the chooser list apps that accept such
        // a share, and the file itself travels in EXTRA_STREAM.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, NetConst.getPackageName() + ".provider", new File(fileName));
        } else {
            uri = Uri.fromFile(new File(fileName));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra(Intent.EXTRA_STREAM, uri);

        startActivity(Intent.createChooser(intent,"打开orc文件"));
    }

    /**
     * Lets callers start this screen by passing only the file path.
     */
    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        private Intent build(String fileName) {
            Intent intent = new Intent(mContext, DownCompleteActivity.class);
            intent.putExtra(DownCompleteActivity.FILE_NAME,fileName);
            return intent;
        }

        public void launch(String path) {
            mContext.startActivity(build(path));

        }
    }

}
