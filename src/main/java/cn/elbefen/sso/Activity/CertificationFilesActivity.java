/*
 * Shows a read-only view of an account's submitted certification details: name, ID card number,
 * introduction, avatar and up to five document images. onCreate sets the layout, then initView
 * binds the views and reads the fromRepresent and docAccountId extras. After that, loadData posts
 * a JSON body to getDocAccountByApp and hands a successful response to setData. A loading
 * indicator stays up from the request until onError or onComplete dismisses it.
 */
package cn.elbefen.sso.Activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.sso.R;
import cn.elbefen.sso.model.RespCertificationFiles;
import cn.elbefen.sso.net.certification.CertificationNetFetcher;
import cn.elbefen.sso.utils.LoadingUtil;
import cn.elbefen.uikit.utils.LoadImageUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CertificationFilesActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = CertificationFilesActivity.class.getSimpleName();
    private ImageView ivPushIpFront;
    private ImageView ivPushIpReserve;
    private ImageView ivPushQualification;
    private ImageView ivPushLicense;
    private ImageView ivPushBadge;
    private EditText etName;
    private EditText etIp;
    private EditText etDes;
    private ImageView ivHeader;
    /**
     * When true, the request names the account through docAccountId; otherwise it asks for the
     * data with an empty body.
     */
    private boolean mFromRepresent;
    private String mDocAccountId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_files);

        // FLAG_TRANSLUCENT_STATUS exists only from KITKAT on, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // initView must run before loadData, because loadData reads mFromRepresent and
        // mDocAccountId, and setData writes into the views that findView binds.
        initView();
        loadData();
    }

    private void initView() {
        TextView title = findViewById(R.id.toolbar_center_title);
        title.setText(R.string.sso_view_certification);
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findView();

        // Missing extras give false and null, so a plain launch requests the data without an
        // account id.
        mFromRepresent = getIntent().getBooleanExtra("fromRepresent", false);
        mDocAccountId = getIntent().getStringExtra("docAccountId");

    }

    private void loadData() {
        final LoadingUtil loading = new LoadingUtil(this);
        loading.show();
        // With mFromRepresent false the map stays empty and Gson writes it as {}; with it true the
        // body becomes {"docAccountId": ...}, holding the value returned by StringUtils.isNull.
        HashMap map = new HashMap();
        if (mFromRepresent)
            map.put("docAccountId", StringUtils.isNull(mDocAccountId));
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        CertificationNetFetcher fetcher = new CertificationNetFetcher();
        fetcher.getDocAccountByApp(requestBody).subscribe(new Observer<FetcherResponse<RespCertificationFiles>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<RespCertificationFiles> value) {
                // A null response is ignored and the indicator is left for onComplete to dismiss;
                // only code 0 counts as success, and any other code toasts errmsg.
                if (value == null) {
                    return;
                }
                if (value.code == 0) {
                    setData(value.data);
                } else {
                    errorToast(value.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Both terminal callbacks dismiss the indicator, since an RxJava Observable ends
                // with exactly one of onError or onComplete.
                loading.dismiss();
                errorToast(e.getMessage());
            }

            @Override
            public void onComplete() {
                loading.dismiss();
            }
        });
    }

    /**
     * Toasts the server or exception message, or the fixed fallback text when the message is null
     * or empty.
     */
    private void errorToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "资料获取失败", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_back) {
            finish();
        }
    }

    /**
     * Fills only fields whose values are non-empty, so missing fields keep what the layout
     * defines. Each document image view is made visible only when its URL is non-empty, and every
     * image is drawn with radius argument 4 and a placeholder chosen for its slot.
     */
    private void setData(RespCertificationFiles data) {
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getName())) {
            etName.setText(data.getName());
        }

        if (!TextUtils.isEmpty(data.getIdCard())) {
            etIp.setText(data.getIdCard());
        }
        if (!TextUtils.isEmpty(data.getIntroduce())) {
            etDes.setText(data.getIntroduce());
        }
        if (!TextUtils.isEmpty(data.getAvatarPic())) {
            LoadImageUtils.LoadImageInRoundingRadius(ivHeader, data.getAvatarPic(), 4, R.drawable.bg_round_corner_gray);
        }

        // The ID card list is positional: element 0 goes to ivPushIpFront and element 1 to
        // ivPushIpReserve. For example, a one-item list, or a list whose second value is empty,
        // reveals only the front view.
        if(data.getIdCardFile() != null && data.getIdCardFile().size() > 0){
            String frontSrc = data.getIdCardFile().get(0).getValue();
            if (!TextUtils.isEmpty(frontSrc)) {
                ivPushIpFront.setVisibility(View.VISIBLE);
                LoadImageUtils.LoadImageInRoundingRadius(ivPushIpFront, frontSrc, 4, R.drawable.idcard_front_def);
            }
            if(data.getIdCardFile().size() > 1) {
                String reserveSrc = data.getIdCardFile().get(1).getValue();
                if (!TextUtils.isEmpty(reserveSrc)) {
                    ivPushIpReserve.setVisibility(View.VISIBLE);
                    LoadImageUtils.LoadImageInRoundingRadius(ivPushIpReserve, reserveSrc, 4, R.drawable.idcard_reserve_def);
                }
            }
        }
        // The cert, prac and breastpiece lists each contribute only their first element; any
        // further elements are ignored.
        if(data.getCertFile() != null && data.getCertFile().size() > 0) {
            String qualSrc = data.getCertFile().get(0).getValue();
            if (!TextUtils.isEmpty(qualSrc)) {
                ivPushQualification.setVisibility(View.VISIBLE);
                LoadImageUtils.LoadImageInRoundingRadius(ivPushQualification, qualSrc, 4, R.drawable.qualification_doctor_def);
            }
        }
        if(data.getPracFile() != null && data.getPracFile().size() > 0) {
            String licenseSrc = data.getPracFile().get(0).getValue();
            if (!TextUtils.isEmpty(licenseSrc)) {
                ivPushLicense.setVisibility(View.VISIBLE);
                // The license slot reuses the qualification placeholder drawable.
                LoadImageUtils.LoadImageInRoundingRadius(ivPushLicense, licenseSrc, 4, R.drawable.qualification_doctor_def);
            }
        }
        if(data.getBreastpieceFile() != null && data.getBreastpieceFile().size() > 0) {
            String badgeSrc = data.getBreastpieceFile().get(0).getValue();
            if (!TextUtils.isEmpty(badgeSrc)) {
                ivPushBadge.setVisibility(View.VISIBLE);
                LoadImageUtils.LoadImageInRoundingRadius(ivPushBadge, badgeSrc, 4, R.drawable.badge_def);
            }
        }
    }

    /**
     * Binds every view that setData writes to; it must run before any response arrives.
     */
    private void findView() {
        ivPushIpFront = findViewById(R.id.iv_push_ip_front);
        ivPushIpReserve = findViewById(R.id.iv_push_ip_reserve);
        ivPushQualification = findViewById(R.id.iv_push_qualification);
        ivPushLicense = findViewById(R.id.iv_push_license);
        ivPushBadge = findViewById(R.id.iv_push_badge);
        etName = findViewById(R.id.et_name);
        etIp = findViewById(R.id.et_ip);
        etDes = findViewById(R.id.et_des);
        ivHeader = findViewById(R.id.iv_header);
    }
}
