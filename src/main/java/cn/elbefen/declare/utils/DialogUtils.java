/*
 * Builds centred dialogs with a transparent window around inflated tip layouts and wires up their
 * buttons. showDialogFull is the shared builder. Every tip method first dismisses whatever dialog
 * the static mSelectDlg still shows, then stores its new dialog there, so only one tip dialog is
 * tracked at a time. Button handlers close the dialog and null the field before reporting the
 * choice through CommonCallBack1, OnClickCallBack or an AgencyEvent posted on the default
 * EventBus.
 */
package cn.elbefen.declare.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.elbefen.declare.R;
import cn.elbefen.declare.callback.CommonCallBack1;
import cn.elbefen.declare.event.AgencyEvent;
import cn.elbefen.declare.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class DialogUtils {

    /**
     * Shared slot for the current tip dialog. Handlers null it after dismissing, so a later tip
     * method does not try to dismiss a dialog that is already gone.
     */
    private static Dialog mSelectDlg;

    /**
     * Returns null when the dialog has no window, and in that case nothing is shown. isCancel
     * decides whether back presses and outside touches close the dialog.
     */
    public static Dialog showDialogFull(Context context, final View view, boolean isCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        Dialog mDlg = builder.create();
        Window win = mDlg.getWindow();
        if (win == null)
            return null;
        if (mDlg != null) {
            // show() comes before setContentView because AlertDialog installs its own layout on
            // first show, which would replace a view set earlier.
            mDlg.show();
        }
        // The window is transparent, so only the inflated view's own background is visible.
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        win.setGravity(Gravity.CENTER);
        // WRAP_CONTENT makes the window take the inflated view's size instead of the default
        // dialog width.
        win.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDlg.setContentView(view);
        mDlg.setCancelable(isCancel);
        return mDlg;
    }

    /************************
     * 跳转服用申报时的提示
     ***********************/
    public static void practiceDlg(Context context) {
        // Cancel only closes the dialog; confirm closes it and posts AgencyEvent(true), leaving
        // the follow-up to subscribers. A null context shows nothing.
        if (context == null)
            return;
        // An older dialog still on screen is dismissed first. The field need not be cleared here
        // because it is reassigned just below.
        if (mSelectDlg != null && mSelectDlg.isShowing()) {
            mSelectDlg.dismiss();
        }
        View view = View.inflate(context, R.layout.dlg_practice_tips, null);
        // mSelectDlg is null if no window was available. The button lookups still work because
        // they search the inflated view directly.
        mSelectDlg = DialogUtils.showDialogFull(context, view, false);
        TextView CancelTv = view.findViewById(R.id.tv_cancel);
        TextView SetTv = view.findViewById(R.id.tv_sure);

        CancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (mSelectDlg != null && mSelectDlg.isShowing()) {
                    mSelectDlg.dismiss();
                    mSelectDlg = null;
                }
            }
        });
        SetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isFastClick check runs before anything else, so a filtered tap neither
                // closes the dialog nor posts the event.
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (mSelectDlg != null && mSelectDlg.isShowing()) {
                    mSelectDlg.dismiss();
                    mSelectDlg = null;
                }
                // Posted after dismissal, so subscribers run with the dialog closed and mSelectDlg
                // already null.
                EventBus.getDefault().post(new AgencyEvent(true));
            }
        });
    }

    /************************
     * 通知用户无法拨打电话
     **************************/
    public static void callPhoneNoMoney(Context context) {
        // Single-button notice: the only handler closes the dialog and reports nothing back.
        if (context == null)
            return;
        if (mSelectDlg != null && mSelectDlg.isShowing()) {
            mSelectDlg.dismiss();
        }
        View view = View.inflate(context, R.layout.dlg_call_phone_tips, null);
        mSelectDlg = DialogUtils.showDialogFull(context, view, false);
        TextView SetTv = view.findViewById(R.id.tv_sure);
        SetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectDlg != null && mSelectDlg.isShowing()) {
                    mSelectDlg.dismiss();
                    mSelectDlg = null;
                }
            }
        });
    }


    /*****
     * 检核是否有问题提示
     ******/
    public static void dlgCheckPassTips(Context context, final CommonCallBack1<Boolean> callBack) {
        // Cancel only closes the dialog; confirm closes it and then calls
        // callBack.onSuccess(true). The caller therefore hears only of confirmation and never
        // receives false. A null callBack is allowed.
        if (context == null)
            return;
        if (mSelectDlg != null && mSelectDlg.isShowing()) {
            mSelectDlg.dismiss();
        }
        View view = View.inflate(context, R.layout.dlg_common_tips, null);
        mSelectDlg = DialogUtils.showDialogFull(context, view, false);
        TextView CancelTv = view.findViewById(R.id.tv_cancel);
        TextView SetTv = view.findViewById(R.id.tv_sure);

        CancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectDlg != null && mSelectDlg.isShowing()) {
                    mSelectDlg.dismiss();
                    mSelectDlg = null;
                }
            }
        });
        SetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectDlg != null && mSelectDlg.isShowing()) {
                    mSelectDlg.dismiss();
                    mSelectDlg = null;
                }
                if (null != callBack) {
                    callBack.onSuccess(true);
                }
            }
        });
    }


    /*****
     * 协议拒绝弹窗
     ******/
    public static void dlgProtocolTips(Context context, final OnClickCallBack onClickCallBack) {
        // These handlers dismiss without an isShowing check and call onClickCallBack
        // unconditionally, so the callback must not be null.
        if (context == null)
            return;
        if (mSelectDlg != null && mSelectDlg.isShowing()) {
            mSelectDlg.dismiss();
        }
        View view = View.inflate(context, R.layout.dlg_protocol_tips, null);
        mSelectDlg = DialogUtils.showDialogFull(context, view, false);
        TextView CancelTv = view.findViewById(R.id.tv_cancel);
        // In this layout the confirm button is tv_ok rather than tv_sure.
        TextView SetTv = view.findViewById(R.id.tv_ok);

        CancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectDlg != null) {
                    mSelectDlg.dismiss();
                    mSelectDlg = null;
                }
                // The callback runs after the field is cleared, so it may open another tip dialog
                // without this handler closing it.
                onClickCallBack.onCancelClick();
            }
        });
        SetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectDlg != null) {
                    mSelectDlg.dismiss();
                    mSelectDlg = null;
                }
                onClickCallBack.onSureClick();
            }
        });
    }

    /*****
     * 弹窗
     ******/
    public static void alertDlg(Context activity, String msg) {

        // Shows one OK button. A null or empty msg is shown as blank text through
        // StringUtils.isNull.
        if (activity == null)
            return;
        if (mSelectDlg != null && mSelectDlg.isShowing()) {
            mSelectDlg.dismiss();
        }
        View view = View.inflate(activity, R.layout.dlg_alert_tips, null);
        mSelectDlg = DialogUtils.showDialogFull(activity, view, false);
        TextView msgTv = view.findViewById(R.id.tv_info);
        TextView SetTv = view.findViewById(R.id.tv_ok);

        msgTv.setText(StringUtils.isNull(msg));
        SetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectDlg != null) {
                    mSelectDlg.dismiss();
                    mSelectDlg = null;
                }
            }
        });
    }

    /************************
     * 二次确认弹框
     ***********************/
    public static void dlgContentTips(Context context, String content, final OnClickCallBack onClickCallBack) {
        // A null context or empty content returns without showing anything, and then neither
        // callback method is ever called.
        if (context == null || TextUtils.isEmpty(content))
            return;
        if (mSelectDlg != null && mSelectDlg.isShowing()) {
            mSelectDlg.dismiss();
            // Clearing here has no lasting effect because the field is reassigned two lines below.
            mSelectDlg = null;
        }
        View view = View.inflate(context, R.layout.dlg_common_tips2, null);
        mSelectDlg = DialogUtils.showDialogFull(context, view, false);
        TextView CancelTv = view.findViewById(R.id.tv_cancel);
        TextView SetTv = view.findViewById(R.id.tv_ok);
        TextView tv_info = view.findViewById(R.id.tv_info);
        tv_info.setText(content);


        CancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectDlg != null) {
                    mSelectDlg.dismiss();
                    mSelectDlg = null;
                }
                onClickCallBack.onCancelClick();
            }
        });

        SetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectDlg != null) {
                    mSelectDlg.dismiss();
                    mSelectDlg = null;
                }
                onClickCallBack.onSureClick();
            }
        });
    }

    /**
     * Outcome of the two-button dialogs: each tap calls exactly one method, after the dialog has
     * been dismissed.
     */
    public interface OnClickCallBack {
        void onSureClick();

        void onCancelClick();
    }

}
