/*
 * Displays a user or privacy agreement PDF chosen by the integer "type" extra, where 1 is user and
 * 2 is privacy. Without a login token or a cached global file path, getLoginUrl first fetches the
 * base file path. It then opens the agreement from the "agreements" extra, a bundled asset, or
 * calls getLogo. With both present, getLogo fetches the agreement config and picks the list for
 * the current tenant type. openPDF downloads remote PDFs fully into memory on an AsyncTask and
 * renders them on the main thread; a failed config or path request falls back to openLocal, which
 * renders an asset file.
 */
package cn.elbefen.sso.Activity;

import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.util.SwitchUtils;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.sso.R;
import cn.elbefen.sso.model.Agreements;
import cn.elbefen.sso.model.Logo;
import cn.elbefen.sso.utils.AppCorrelationNetUtil;
import cn.elbefen.sso.utils.SsoNetUtil;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;

public class AgreeActivity extends AppCompatActivity {
    /**
     * Intent key for the agreement kind: 1 means user agreement and 2 privacy agreement; in
     * openLocal any other value leaves the asset path empty.
     */
    public static final String TYPE = "type";
    private int type;
    private PDFView agreeContent;
    private TextView agreeTitle;
    private TextView tvTitle;
    /**
     * Optional single agreement from the intent, used to open a remote PDF only when there is no
     * login token.
     */
    private Agreements agreements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_agree_activity);
        type = getIntent().getIntExtra(TYPE, 0);
        agreements = (Agreements) getIntent().getSerializableExtra("agreements");
        // Makes the status bar translucent on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        agreeTitle = findViewById(R.id.tv_agree_title);
        ImageView back = findViewById(R.id.toolbar_back);
        tvTitle = findViewById(R.id.toolbar_center_title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreeActivity.this.finish();
            }
        });

        agreeContent = findViewById(R.id.pdfView_agree_content);
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // With no token, the title comes from the intent agreement's name; the base path is
        // fetched first because the PDF URL is built from it.
        if (TextUtils.isEmpty(userInfo.token)) {
            if (agreements != null) {
                tvTitle.setText(StringUtils.isNull(agreements.name));
            }
            getLoginUrl();
        } else {
            // A null or empty cached path is fetched first; getLoginUrl then calls getLogo itself
            // because a token exists.
            if (ApplicationImpl.getGlobalFilePath() == null || ApplicationImpl.getGlobalFilePath().length() == 0) {
                getLoginUrl();
            } else {
                getLogo();
            }
        }
    }

    /**
     * Chooses a bundled asset by type; when opening it throws, the exception is caught and nothing
     * is rendered.
     */
    public void openLocal() {
        try {
            String url = "";
            if (type == 1) {
                tvTitle.setText("用户协议");
                url = "pdf/tv_agree.pdf";

                // When SwitchUtils.isJuMei() is true, a different asset file replaces the default
                // one.
                if (SwitchUtils.isJuMei()) {
                    url = "pdf/UserAgreement_jumei.pdf";
                }
            }
            if (type == 2) {
                tvTitle.setText("隐私协议");
                url = "pdf/tv_privacy.pdf";

                if (SwitchUtils.isJuMei()) {
                    url = "pdf/private_policy_jumei.pdf";
                }
            }
            AssetManager am = getResources().getAssets();
            InputStream inputStream = am.open(url);
            // Renders vertically from page 0 without a password or scroll handle, and reports load
            // and page errors only by toast.
            agreeContent.fromStream(inputStream)
                    .enableSwipe(true)
                    .swipeHorizontal(false)//翻页效果 垂直则为false
                    .enableDoubletap(true)//是否支持双击缩放
                    .defaultPage(0) //默认页
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            Toast.makeText(getApplicationContext(), "打开文件失败", Toast.LENGTH_SHORT).show();
                        }
                    })//打开文件失败
                    .onPageError(new OnPageErrorListener() {
                        @Override
                        public void onPageError(int page, Throwable t) {
                            Toast.makeText(getApplicationContext(), "打开第 " + page + " 页失败", Toast.LENGTH_SHORT).show();
                        }
                    })//页面异常时执行
                    .enableAnnotationRendering(false)//是否支持渲染盖章 false为不支持
                    .password(null)//默认密码
                    .scrollHandle(null)
                    .load();
        } catch (Exception e) {

        }
    }

    /**
     * The generic agreements list is always replaced: apply type 0 takes doctorAgreements and any
     * other value takes medicinerAgreements.
     */
    public void getLogo() {
        SsoNetUtil.getAppAgreementConfig(new IBaseCallBack() {
            @Override
            public void onSuccess(Object value) {

                Logo data = (Logo) value;
                // A null config returns without showing anything and without falling back to the
                // local file.
                if (data == null) {
                    return;
                }
                List<Agreements> agreements = data.agreements;
                int tenantType = ApplicationImpl.getApplyType();
                //0是医生，1是药品商
                if (tenantType == 0) {
                    //医生根据医生的字段获取真实的地址
                    agreements = data.doctorAgreements;
                } else {
                    //获取的页面拼接的地址
                    agreements = data.medicinerAgreements;
                }
                Log.d("当前的url1", "" + agreements);
                //为空时打开本地协议
                if (agreements == null || agreements.size() == 0) {
                    openLocal();
                    return;
                }
                // The chosen list must hold the user agreement at index 0 and the privacy
                // agreement at index 1; for example, type 2 reads agreements.get(1).
                int typePosition = 0;//用户协议
                if (type == 2) {//隐私协议
                    typePosition = 1;
                }
                tvTitle.setText(agreements.get(typePosition).name);
                // The URL is a plain concatenation of the cached base path and the entry's url,
                // with no separator added.
                String url = ApplicationImpl.getGlobalFilePath() + agreements.get(typePosition).url;
                openPDF(url);
            }

            @Override
            public void onError(String msg, int code, String value) {
                Log.d("当前的url2", "00");
                openLocal();
            }
        });
    }

    /**
     * Downloads the whole body into memory on a background thread, so the connection can be
     * disconnected before PDFView reads the bytes.
     */
    private void openPDF(String urlString) {
        AsyncTask<String, Void, InputStream> inputStreamAsyncTask = new AsyncTask<String, Void, InputStream>() {
            @Override
            protected InputStream doInBackground(String... strings) {
                HttpURLConnection urlConnection = null;
                try {
                    urlConnection = (HttpURLConnection) new URL(strings[0]).openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setDoInput(true);
                    // Connect and read each time out after 10 seconds.
                    urlConnection.setConnectTimeout(10 * 1000);
                    urlConnection.setReadTimeout(10 * 1000);
                    urlConnection.connect();
                    int responseCode = urlConnection.getResponseCode();
                    // Any status other than 200 falls through to return null.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream in = urlConnection.getInputStream();
                        try {
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                            // Returning a byte-array stream lets the finally blocks close the
                            // network stream and disconnect while the data stays usable.
                            return new ByteArrayInputStream(out.toByteArray());
                        } finally {
                            in.close();
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
                // Returns null on a malformed URL, protocol or IO error, or a non-200 status.
                return null;
            }

            @Override
            protected void onPostExecute(InputStream inputStream) {
                super.onPostExecute(inputStream);
                //inputStream转pdf
                if (inputStream != null) {
                    agreeContent.fromStream(inputStream)
                            .enableSwipe(true)
                            .swipeHorizontal(false)//翻页效果 垂直则为false
                            .enableDoubletap(true)//是否支持双击缩放
                            .defaultPage(0) //默认页
                            .onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable t) {
                                    Toast.makeText(getApplicationContext(), "打开文件失败", Toast.LENGTH_SHORT).show();
                                }
                            })//打开文件失败
                            .onPageError(new OnPageErrorListener() {
                                @Override
                                public void onPageError(int page, Throwable t) {
                                    Toast.makeText(getApplicationContext(), "打开第 " + page + " 页失败", Toast.LENGTH_SHORT).show();
                                }
                            })//页面异常时执行
                            .enableAnnotationRendering(false)//是否支持渲染盖章 false为不支持
                            .password(null)//默认密码
                            .scrollHandle(null)
                            .load();
                }

            }
        };
        //启动任务
        inputStreamAsyncTask.execute(urlString);
    }

    /**
     * 获取登录协议地址
     */
    public void getLoginUrl() {


        // Fetches the base file path and caches it in ApplicationImpl for later URL building,
        // including the check in onCreate.
        AppCorrelationNetUtil.getFileUrl(this, new IBaseCallBack() {
            @Override
            public void onSuccess(Object value) {
                ApplicationImpl.setGlobalFilePath((String) value);
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                // Repeats onCreate's token check: with no token, the intent agreement is opened
                // remotely if present, otherwise the bundled asset; with a token, getLogo runs.
                if (TextUtils.isEmpty(userInfo.token)) {
                    if (agreements == null) {
                        openLocal();
                    } else {
                        openPDF(ApplicationImpl.getGlobalFilePath() + agreements.url);
                    }

                } else {
                    getLogo();
                }
            }

            @Override
            public void onError(String msg, int code, String value) {
                // If the base path cannot be fetched, the bundled asset for the current type is
                // shown instead.
                openLocal();
            }
        });
    }
}
