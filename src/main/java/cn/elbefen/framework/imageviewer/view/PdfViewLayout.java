/*
 * Shows a remote PDF in a frame that stacks a PDFView under a centered status text. loadPdf checks
 * the url and shows a loading message. On a background thread it then reuses a non-empty cached
 * file or downloads one, and posts the result to the main thread. There, show hands the file to
 * PDFView, or showStatus reports the failure. The status text is hidden only when PDFView reports
 * that the document has loaded.
 */
package cn.elbefen.framework.imageviewer.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在线 PDF 预览：先把文件下载到缓存目录，再交给 PDFView 显示。
 */
public class PdfViewLayout extends FrameLayout {

    private PDFView mPdfView;
    private TextView mStatusView;
    /**
     * Tied to the main looper so that results from the download thread touch the views only on the
     * UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public PdfViewLayout(Context context) {
        this(context, null);
    }

    public PdfViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PdfViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPdfView = new PDFView(context, null);
        addView(mPdfView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStatusView = new TextView(context);
        mStatusView.setTextColor(0xFF999999);
        mStatusView.setGravity(Gravity.CENTER);
        // Added after the PDF view so it is drawn on top of it, centered, and can cover the empty
        // page while loading.
        addView(mStatusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * 下载并显示 url 指向的 PDF
     */
    public void loadPdf(final String url) {
        // An empty or null url fails at once, without starting a thread.
        if (TextUtils.isEmpty(url)) {
            showStatus("文件地址为空");
            return;
        }
        showStatus("加载中...");
        // The cache name comes from the url's hashCode, so repeated loads of one url share one
        // file. A hash of 255 gives pdf_ff.pdf, and a negative hash becomes eight hex digits
        // because toHexString treats it as unsigned.
        final File file = new File(getContext().getCacheDir(), "pdf_" + Integer.toHexString(url.hashCode()) + ".pdf");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Short-circuit: an existing non-empty cached file skips the network entirely, and
                // download runs only otherwise. The cached copy is used without asking the server
                // again.
                final boolean ok = file.exists() && file.length() > 0 || download(url, file);
                // The views may only be touched on the UI thread, so the outcome is handed back
                // through the main-thread handler.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            show(file);
                        } else {
                            showStatus("文件加载失败");
                        }
                    }
                });
            }
        }).start();
    }

    private void show(File file) {
        mPdfView.fromFile(file)
                .enableSwipe(true)
                .enableDoubletap(true)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        // Only a successful load hides the status, so "加载中..." stays visible until
                        // PDFView has parsed the file.
                        mStatusView.setVisibility(GONE);
                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // Parse or render errors reuse the same failure message as a failed
                        // download.
                        showStatus("文件加载失败");
                    }
                })
                .load();
    }

    private void showStatus(String text) {
        mStatusView.setText(text);
        mStatusView.setVisibility(VISIBLE);
    }

    /**
     * Copies the response body into a .tmp sibling and renames it onto target only after the whole
     * stream is written, so a partial file never appears under the name loadPdf checks. Returns
     * false on a non-success status, a missing body, an I/O error, a failed rename, or a url that
     * Request.Builder rejects with IllegalArgumentException.
     */
    private static boolean download(String url, File target) {
        File tmp = new File(target.getPath() + ".tmp");
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            // A non-2xx status or a missing body counts as failure, and the response is closed
            // before returning.
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                return false;
            }
            InputStream in = response.body().byteStream();
            OutputStream out = null;
            try {
                out = new FileOutputStream(tmp);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // Closing the response releases the connection and its stream whether the copy
                // finished or threw.
                response.close();
                if (out != null) {
                    out.close();
                }
            }
            // Success depends on the rename; only then does the cached name exist for the next
            // loadPdf.
            return tmp.renameTo(target);
        } catch (IOException | IllegalArgumentException e) {
            // Removes the partially written tmp file left by the failed attempt.
            tmp.delete();
            return false;
        }
    }
}
