/*
 * Shows how far a certification application has got (in review, failed or passed), with the title
 * and top notice worded for the doctor type passed in the intent. onCreate reads the doctor type,
 * represent flag, account id and status extras. Only a failed status triggers loadData, which
 * fetches the first certification record and writes its refusal reason into the bottom text.
 * initView then styles the progress row and the action button according to checkedStatus. The
 * action button, the toolbar back button and the hardware back key lead to the edit page, the
 * details page, a logout through startMain, or a plain finish, depending on status and on whether
 * the page was opened for a represented account.
 */
package cn.elbefen.sso.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.sso.Constant;
import cn.elbefen.sso.R;
import cn.elbefen.sso.model.ReqCertificationFilesList;
import cn.elbefen.sso.model.RespCertificationFiles;
import cn.elbefen.sso.model.RespCertificationFilesList;
import cn.elbefen.sso.net.certification.CertificationNetFetcher;
import cn.elbefen.sso.utils.LoadingUtil;
import cn.elbefen.sso.utils.SsoNetUtil;
import cn.elbefen.uikit.BaseActivity;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *@Description 认证状态展示页面
 */
public class CertificationStatusActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = CertificationStatusActivity.class.getSimpleName();
    private static final int FLAG_DOCTOR_TYPE_0 = 0;// 0,临床
    private static final int FLAG_DOCTOR_TYPE_1 = 1;// 1,药代
    private static final int FLAG_DOCTOR_TYPE_2 = 2;// 2,人员
    private TextView tvBottom;
    /**
     * Selects the title and top-notice strings; a value outside 0 to 2 leaves both as the layout
     * and theme set them.
     */
    private int doctorType = FLAG_DOCTOR_TYPE_0;
    /**
     * Set only when a failed-status request succeeds, and used only to build the bottom text.
     */
    private String refusedReason;
    /**
     * When true, the request is narrowed to mDocAccountId, and leaving the page simply closes it
     * instead of logging out.
     */
    private boolean mFromRepresent;
    private String mDocAccountId;
    /**
     * STATUS_CERTIFICATION_DOING means in review and is the default when no status extra is
     * passed; STATUS_CERTIFICATION_FAILED means failed and STATUS_CERTIFICATION_SUCCESS means
     * passed. Any other value leaves the layout unchanged and makes the button do nothing.
     */
    private int checkedStatus = Constant.STATUS_CERTIFICATION_DOING; // 默认审核中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_status);
        // Applied here with no SDK check, unlike the KITKAT check in CertificationFilesActivity.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        doctorType = getIntent().getIntExtra("EXTRA_DOCTOR_TYPE", FLAG_DOCTOR_TYPE_0);
        mFromRepresent = getIntent().getBooleanExtra("fromRepresent", false);
        mDocAccountId = getIntent().getStringExtra("docAccountId");

        // 是否认证通过
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("extra_status_certification")) {
            // Because hasExtra is checked first, the fallback STATUS_CERTIFICATION_NONE applies
            // only when the extra exists but is not an int.
            checkedStatus = intent.getIntExtra("extra_status_certification", Constant.STATUS_CERTIFICATION_NONE);
            // Only a failed status needs network data, namely the refusal reason shown in the
            // bottom text.
            if (checkedStatus == Constant.STATUS_CERTIFICATION_FAILED) {
                // 认证失败时，请求失败原因
                loadData();
            }
        }

        // initView branches on checkedStatus and doctorType, so it runs after both are read from
        // the intent.
        initView();
    }

    private void initView() {
        if (doctorType == FLAG_DOCTOR_TYPE_0){
            setTitle(getString(R.string.sso_view_certification));
        }else if (doctorType == FLAG_DOCTOR_TYPE_1){
            setTitle(getString(R.string.sso_view_certification_medicine));
        }else if (doctorType == FLAG_DOCTOR_TYPE_2){
            setTitle("医学信息沟通人员认证");
        }

        TextView tvCheck = findViewById(R.id.tv_check);
        ImageView ivCheck = findViewById(R.id.iv_check);
        ImageView ivArrowRight = findViewById(R.id.iv_arrow_right);
        TextView tvFinish = findViewById(R.id.tv_finish);
        ImageView ivFinish = findViewById(R.id.iv_finish);
        TextView tvTop = findViewById(R.id.tv_top);
        tvBottom = findViewById(R.id.tv_bottom);
        Button btnGo = findViewById(R.id.btn_go);
        btnGo.setOnClickListener(this);
        findViewById(R.id.toolbar_back).setOnClickListener(this);

        // The failed branch restyles only the finish step and leaves the check step as the layout
        // draws it; the in-review branch changes just the top notice.
        if (Constant.STATUS_CERTIFICATION_FAILED == checkedStatus) { //认证失败
            tvFinish.setText(R.string.sso_cer_file_check_failed);
            tvFinish.setTextColor(getResources().getColor(R.color.red_failed));

            if (doctorType == FLAG_DOCTOR_TYPE_0) {
                tvTop.setText(getString(R.string.sso_cer_status_notice_top_failed));
            } else if (doctorType == FLAG_DOCTOR_TYPE_1) {
                tvTop.setText(getString(R.string.sso_cer_status_notice_top_failed_medicine));
            } else if (doctorType == FLAG_DOCTOR_TYPE_2) {
                tvTop.setText("您的医学信息沟通人员认证资格未通过");
            }

            btnGo.setText(R.string.sso_cer_status_btn_failed);
            // Only the failed branch makes the button visible; the other branches change its text
            // or nothing and leave its visibility as the layout sets it.
            btnGo.setVisibility(View.VISIBLE);
        }else if (Constant.STATUS_CERTIFICATION_SUCCESS == checkedStatus) { //认证成功
            tvCheck.setText(R.string.sso_cer_file_check_success);
            tvCheck.setTextColor(getResources().getColor(R.color.green));
            ivCheck.setImageResource(R.drawable.icon_success_green);
            ivArrowRight.setImageResource(R.drawable.arrow_long_green);
            tvFinish.setText(R.string.sso_cer_file_check_finish);
            tvFinish.setTextColor(getResources().getColor(R.color.green));
            ivFinish.setImageResource(R.drawable.icon_success_green);

            if (doctorType == FLAG_DOCTOR_TYPE_0) {
                tvTop.setText(getString(R.string.sso_cer_status_notice_top_success));
            } else if (doctorType == FLAG_DOCTOR_TYPE_1){
                tvTop.setText(getString(R.string.sso_cer_status_notice_top_success_medicine));
            }else if (doctorType == FLAG_DOCTOR_TYPE_2){
                tvTop.setText("您的医学信息沟通人员资格已经认证");
            }

            tvBottom.setText(R.string.sso_cer_status_notice_bottom_success);

            btnGo.setText(R.string.sso_cer_status_btn_success);
        }else if (Constant.STATUS_CERTIFICATION_DOING == checkedStatus){ //审核中
            if(doctorType == FLAG_DOCTOR_TYPE_0){
                tvTop.setText(getString(R.string.sso_cer_status_notice_top_doing));
            }else if (doctorType == FLAG_DOCTOR_TYPE_1){
                tvTop.setText(getString(R.string.sso_cer_status_notice_top_doing_medicine));
            }else if (doctorType == FLAG_DOCTOR_TYPE_2){
                tvTop.setText("您的医学信息沟通人员认证资料已成功提交");
            }
        }
    }


    private void loadData() {
        final LoadingUtil loading = new LoadingUtil(this);
        loading.show();
        ReqCertificationFilesList req = new ReqCertificationFilesList(1,2);
        // For a represented account, the request carries a one-element docAccountIds list holding
        // the value from StringUtils.isNull; otherwise that field is left as the constructor sets
        // it.
        if (mFromRepresent) {
            List<String> docAccountIds = new ArrayList<>();
            docAccountIds.add(StringUtils.isNull(mDocAccountId));
            req.docAccountIds = docAccountIds;
        }
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(req));
        CertificationNetFetcher fetcher = new CertificationNetFetcher();
        fetcher.getCertDoctorByApp(requestBody).subscribe(new Observer<FetcherResponse<RespCertificationFilesList>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<RespCertificationFilesList> value) {
                if (value == null) {
                    return;
                }
                if (value.code == 0) {
                    // Only the first record of resultList is used, and null data or an empty list
                    // leaves tvBottom untouched. A null or empty reason still writes the prefix,
                    // giving "原因及建议：" with nothing after it.
                    if (value.data != null && value.data.getResultList() != null && value.data.getResultList().size() > 0) {
                        RespCertificationFiles data = value.data.getResultList().get(0);
                        if (data != null) {
                            refusedReason = data.getRefusedReason();
                            tvBottom.setText("原因及建议：" + (TextUtils.isEmpty(refusedReason) ? "" : refusedReason));
                        }
                    }
                } else {
                    // A non-zero code toasts errmsg, or the fixed fallback when errmsg is empty.
                    errorToast(value.errmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Both terminal callbacks dismiss the indicator, because exactly one of onError or
                // onComplete ends the stream.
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
     * Logs and toasts a non-empty message; a null or empty one shows only the fallback toast and
     * logs nothing.
     */
    private void errorToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Log.d(TAG,message);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "请求失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // While in review the button logs out through startMain. In the success state it opens
        // CertificationFilesActivity for the same account and keeps this page on the back stack.
        // Any other status makes the button do nothing.
        if (v.getId() == R.id.btn_go) {
            if (Constant.STATUS_CERTIFICATION_DOING == checkedStatus) { //审核中
                startMain();
            } else if (Constant.STATUS_CERTIFICATION_FAILED == checkedStatus) { //认证失败
                // The edit page receives STATUS_CERTIFICATION_FAILED and the same account extras.
                // This page finishes so that going back does not return to the failed state.
                Intent intent = new Intent(this,CertificationActivity.class);
                intent.putExtra("doctorType",doctorType);
                intent.putExtra("fromRepresent", mFromRepresent);
                intent.putExtra("docAccountId", mDocAccountId);
                intent.putExtra("extra_status_certification", Constant.STATUS_CERTIFICATION_FAILED);
                startActivity(intent);
                finish();
            } else if (Constant.STATUS_CERTIFICATION_SUCCESS == checkedStatus) { //认证成功
                Intent intent = new Intent(this,CertificationFilesActivity.class);
                intent.putExtra("fromRepresent", mFromRepresent);
                intent.putExtra("docAccountId", mDocAccountId);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.toolbar_back) {
            // A represented account just closes this page; otherwise leaving the page goes through
            // startMain, which logs the user out first.
            if(mFromRepresent) {
                finish();
            } else {
                startMain();
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled the same way as the toolbar button. Returning true stops the
        // default back handling, which would finish the page without logging out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(mFromRepresent) {
                finish();
            } else {
                startMain();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // 退出登录，成功后关闭页面
    public void startMain() {
        // finish runs only in onSuccess; if logout fails, the error callback does nothing and the
        // page stays open.
        SsoNetUtil.logout(this, new IBaseCallBack() {
            @Override
            public void onSuccess(Object msg) {
                finish();
            }

            @Override
            public void onError(String msg, int errCode, String errDetail) {

            }
        });
    }

}
