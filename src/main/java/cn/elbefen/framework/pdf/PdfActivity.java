/*
 * Screen that shows a PDF from a url passed in its intent. startActivity packs the url and title
 * into extras. onCreate fills the title, wires the back button to finish, and hands the url to
 * PdfViewLayout, which downloads and displays it.
 */
package cn.elbefen.framework.pdf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.elbefen.framework.R;
import cn.elbefen.framework.imageviewer.view.PdfViewLayout;
import cn.elbefen.uikit.BaseActivity;

/**
 * H5 打开的 PDF 预览页
 */
public class PdfActivity extends BaseActivity {

    public static final String EXTRA_URL = "pdf_url";
    public static final String EXTRA_TITLE = "pdf_title";

    /**
     * These extra keys must match the ones read in onCreate. A null url is passed through to
     * loadPdf, which then shows its empty-address message.
     */
    public static void startActivity(Context context, String url, String titleName) {
        Intent intent = new Intent(context, PdfActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, titleName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ((TextView) findViewById(R.id.pdf_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.pdf_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        PdfViewLayout pdfViewLayout = findViewById(R.id.pdf_view_layout);
        // Loading starts right away on creation; the layout handles caching, threading and error
        // display itself.
        pdfViewLayout.loadPdf(getIntent().getStringExtra(EXTRA_URL));
    }
}
