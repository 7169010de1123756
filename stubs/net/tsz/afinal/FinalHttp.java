// Stand-in for the Afinal library: HTTP downloads into a file on a worker thread, reported on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Imitates Afinal's download on a plain worker thread and posts onLoading, onSuccess and onFailure
 * to the main looper. Unlike Afinal's download, it returns no handler that could stop the
 * transfer.
 */
public class FinalHttp {
    /**
     * Progress reports are spaced by this fixed interval, whereas Afinal uses the rate set on the
     * callback.
     */
    private static final long PROGRESS_INTERVAL_MS = 200;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(target);
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    int code = connection.getResponseCode();
                    if (code < 200 || code >= 300) {
                        fail(callBack, new IOException("HTTP " + code), code, connection.getResponseMessage());
                        return;
                    }
                    final long total = connection.getContentLengthLong();
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    long received = 0;
                    long lastReport = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            received += n;
                            long now = SystemClock.uptimeMillis();
                            if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                                lastReport = now;
                                progress(callBack, total, received);
                            }
                        }
                    }
                    progress(callBack, total, received);
                    final File done = file;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onSuccess(done);
                            }
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    // no partial file is left to pass for a finished download
                    file.delete();
                    fail(callBack, e, 0, e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private void progress(final AjaxCallBack<File> callBack, final long total, final long received) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onLoading(total, received);
                }
            }
        });
    }

    private void fail(final AjaxCallBack<File> callBack, final Throwable t, final int errorNo, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onFailure(t, errorNo, msg);
                }
            }
        });
    }
}
