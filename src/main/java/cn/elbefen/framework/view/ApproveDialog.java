/*
 * Shows a centred, non-cancelable dialog with two payment choices and a cancel control, and
 * forwards the tap to an OnButtomSureDeleteListener. onCreate sets the layout and window, then
 * initView routes all three image views to onClick. Until a listener is set through
 * setOnDeleteListener, taps do nothing and the dialog stays open. The second payment choice is
 * forwarded only when checkAliPayInstalled finds an app for its URI scheme.
 */
package cn.elbefen.framework.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.elbefen.framework.R;

import com.tencent.qcloud.ugckit.utils.ToastUtil;

public class ApproveDialog extends Dialog implements View.OnClickListener {
    private ImageView tv_delete_buttom_cancle, iv_approve_weichat, iv_approve_appplay;
    private Context mContext;

    OnButtomSureDeleteListener mOnSureDeleteListener;

    public void setOnDeleteListener(OnButtomSureDeleteListener mOnSureDeleteListener) {
        this.mOnSureDeleteListener = mOnSureDeleteListener;
    }


    public ApproveDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_approve);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        // The back key cannot close it, so the dialog only goes away through onClick's dismiss.
        setCancelable(false);
        getWindow().setWindowAnimations(R.style.pay_Animation);
        initView();
    }

    private void initView() {
        iv_approve_weichat = findViewById(R.id.iv_approve_weichat);
        iv_approve_appplay = findViewById(R.id.iv_approve_appplay);
        tv_delete_buttom_cancle = findViewById(R.id.tv_delete_buttom_cancle);
        iv_approve_appplay.setOnClickListener(this);
        iv_approve_weichat.setOnClickListener(this);
        tv_delete_buttom_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, the method returns before dismiss and the tap has no effect.
        if (mOnSureDeleteListener == null) return;
        if (v.getId() == R.id.iv_approve_weichat) {
            mOnSureDeleteListener.onSuccessWeiChat();
        }
        if (v.getId() == R.id.iv_approve_appplay) {
            // If no app is found, a toast is shown and the method returns before dismiss, leaving
            // the dialog open for another choice.
            if (!checkAliPayInstalled(getContext())) {
                ToastUtil.toastLongMessage("请安装支付宝客户端");
                return;
            }
            mOnSureDeleteListener.onSuccessAlipay();
        }
        if (v.getId() == R.id.tv_delete_buttom_cancle) {
            mOnSureDeleteListener.onCancle();
        }
        // Reached after the first choice, the second choice with the app present, or cancel.
        dismiss();

    }

    public interface OnButtomSureDeleteListener {
        void onSuccessWeiChat();

        void onSuccessAlipay();

        void onCancle();
    }

    /**
     * True when PackageManager resolves some activity for a VIEW intent on the alipays scheme.
     */
    public boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
