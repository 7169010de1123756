/*
 * Shows the name of a downloaded file and, when asked, hands the file to another app through a
 * chooser. The local path from the file_name extra is kept in mPath. The path is checked again
 * only when the open button is pressed, so the file's existence is judged at that moment, not at
 * creation.
 */
package cn.elbefen.framework.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.elbefen.declare.net.NetConst;
import cn.elbefen.framework.R;
import cn.elbefen.uikit.BaseActivity;

import java.io.File;

/**
 * 文件下载完成（点击下载通知打开）：显示文件名，可用其它应用打开。
 * file_name 为本地路径，FILE_ID 为下载地址。
 */
public class FileDownCompleteActivity extends BaseActivity {

    public static final String EXTRA_FILE_NAME = "file_name";
    public static final String EXTRA_FILE_ID = "FILE_ID";

    private String mPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_down_complete);
        // May be null or empty. The name view then shows blank text, and openFile shows the
        // not-exist toast.
        mPath = getIntent().getStringExtra(EXTRA_FILE_NAME);
        TextView nameView = findViewById(R.id.file_down_complete_name);
        nameView.setText(TextUtils.isEmpty(mPath) ? "" : new File(mPath).getName());
        findViewById(R.id.file_down_complete_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFile();
            }
        });
        findViewById(R.id.file_down_complete_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void openFile() {
        if (TextUtils.isEmpty(mPath) || !new File(mPath).exists()) {
            Toast.makeText(this, R.string.file_down_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(mPath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, NetConst.getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mime = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime == null ? "*/*" : mime);
        // The read grant lets the chosen app open the content URI. NEW_TASK starts that app in its
        // own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.file_down_open)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.file_down_no_app, Toast.LENGTH_SHORT).show();
        }
    }
}
