/*
 * Gates features on the certification status stored in ApplicationImpl. isCertificationPass
 * returns true only for the success status. For any other status it shows a tips dialog, and
 * confirming that dialog opens the certification form for an uncertified account or the status
 * screen for a failed one. isCerigincationing returns false and shows a long toast while the
 * status is the in-progress value, and returns true for every other status, including failed and
 * uncertified.
 */
package cn.elbefen.core.Utils.net;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.core.view.dialog.CertificationTipsDialog;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.sso.Activity.CertificationActivity;
import cn.elbefen.sso.Activity.CertificationStatusActivity;
import cn.elbefen.sso.Constant;

public class CerigincatUtils {

    /**
     * 是否认证成功
     */
    public static boolean isCertificationPass(final Context context) {
        //认证状态 1未认证 3认证失败 2在认证中 5认证完成
        if (ApplicationImpl.getCerStatus() == Constant.STATUS_CERTIFICATION_SUCCESS) {
            return true;
        } else {
            // For any status other than STATUS_CERTIFICATION_SUCCESS, the dialog is shown and false
            // is returned at once, without waiting for the user's choice.
            new CertificationTipsDialog(context, ApplicationImpl.getIsAllowLicensedHospital(), new IBaseCallBack() {
                @Override
                public void onSuccess(Object success) {
                    Intent intent;
                    // The status is read again when the dialog is confirmed rather than captured
                    // earlier, so a change made while the dialog was open decides which screen
                    // opens. Any status other than none or failed opens nothing.
                    if (ApplicationImpl.getCerStatus() == Constant.STATUS_CERTIFICATION_NONE) {
                        intent = new Intent(context, CertificationActivity.class);
                        // The two screens take the apply type under different extra keys:
                        // doctorType here and EXTRA_DOCTOR_TYPE for the status screen.
                        intent.putExtra("doctorType", ApplicationImpl.getApplyType());
                        intent.putExtra("extra_status_certification", ApplicationImpl.getCerStatus());

                        context.startActivity(intent);
                    } else if (ApplicationImpl.getCerStatus() == Constant.STATUS_CERTIFICATION_FAILED) {
                        intent = new Intent(context, CertificationStatusActivity.class);
                        intent.putExtra("EXTRA_DOCTOR_TYPE", ApplicationImpl.getApplyType());
                        intent.putExtra("extra_status_certification", ApplicationImpl.getCerStatus());
                        context.startActivity(intent);
                    }

                }

                @Override
                public void onError(String error, int errorCode, String localMsg) {

                }
            }).show();
            return false;
        }
    }

    /**
     * 是否认证中
     */
    public static boolean isCerigincationing(Context context) {
        if (ApplicationImpl.getCerStatus() == Constant.STATUS_CERTIFICATION_DOING) {
            Toast.makeText(context,R.string.text_onlive_inquiry_onlinr,Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }
}
