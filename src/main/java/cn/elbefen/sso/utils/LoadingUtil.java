package cn.elbefen.sso.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.elbefen.sso.R;

/**
 * Modal "loading" dialog shown around network calls: show() opens it, dismiss() closes it. Both are
 * safe to call more than once and after the host screen has gone.
 */
public class LoadingUtil {

    private final Context mContext;
    private Dialog mDialog;

    public LoadingUtil(Context context) {
        this.mContext = context;
    }

    public void show() {
        if (isHostGone()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new Dialog(mContext);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int padding = (int) (24 * mContext.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(mContext));
            TextView text = new TextView(mContext);
            text.setText(R.string.sso_loading);
            layout.addView(text);
            mDialog.setContentView(layout);
        }
        if (!mDialog.isShowing()) {
            try {
                mDialog.show();
            } catch (WindowManager.BadTokenException e) {
                // no window to show on (not an Activity, or it has gone)
            }
        }
    }

    public void dismiss() {
        if (mDialog == null || !mDialog.isShowing()) {
            return;
        }
        try {
            mDialog.dismiss();
        } catch (IllegalArgumentException e) {
            // the host window is already gone
        }
    }

    private boolean isHostGone() {
        return mContext instanceof Activity && ((Activity) mContext).isFinishing();
    }
}
