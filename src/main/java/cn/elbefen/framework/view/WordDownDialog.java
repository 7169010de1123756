/*
 * Progress dialog for a file download that starts as soon as the dialog is constructed, not when
 * it is shown. WordDownUtils reports progress, which is drawn on a circular bar. On success the
 * dialog dismisses itself and passes the saved path to the application's package info for the
 * completion step. It then notifies the optional OnDownSuccessListener.
 */
package cn.elbefen.framework.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.view.CircleProgressBar;
import cn.elbefen.framework.R;
import cn.elbefen.framework.utils.WordDownUtils;
import cn.elbefen.uikit.utils.CommonUtil;

public class WordDownDialog extends Dialog {

    private CircleProgressBar pb_gress_bar;

    private Context mContext;

    private String videoUrl;
    private OnDownSuccessListener mOnDownSuccessListener;
    public void setOnDownSuccessListener(OnDownSuccessListener onDownSuccessListener) {
        mOnDownSuccessListener = onDownSuccessListener;
    }

    public WordDownDialog(final Context context, String url, String title){
        super(context, R.style.BottomShareDialog);
        mContext = context;
        videoUrl = url;
        // The URL is passed through CommonUtil.getImageUrl before downloading, while videoUrl
        // keeps the raw value.
        WordDownUtils.downVideo(context, CommonUtil.getImageUrl(url), title, new WordDownUtils.OnDownWordCallback() {
            @Override
            public void onLoading(long total, long currentSize) {
                // Progress is scaled to 0..360 for the circular bar, and the label converts it
                // back to a percent. For example, total 1000 and currentSize 250 give 1000/360 ≈
                // 2.78 per step, and 250/2.78 is about 90, shown as about 25%. The label is built
                // from a raw double, so it can print many decimal digits.
                int curret360 = (int)((double)currentSize / ((double)total / (double)360));
                pb_gress_bar.update(curret360,((double)curret360/(double)(360))*100+"%");
            }

            @Override
            public void onSuccess(String path) {
                // The dialog is dismissed before the completion handler runs, and the listener is
                // called last.
                dismiss();
                ApplicationImpl.getIApplication().getPackageInfo().gotoCompleteDown(context,path);
                if (mOnDownSuccessListener != null) {
                    mOnDownSuccessListener.onSuccess();
                }
            }
        });
    }

    /**
     * Stretches the window to the full screen width, centred, with no decor padding, and lets the
     * user cancel it with the back key.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_word_down);

        //去掉窗口内边距
        getWindow().getDecorView().setPadding(0,0,0,0);

        //设置窗口宽度为充满全屏
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //摆放位置
        lp.gravity = Gravity.CENTER;

        //设置dialog宽度
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(lp);
        this.setCancelable(true);

        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        initView();
    }

    private void initView() {
        pb_gress_bar = findViewById(R.id.pb_gress_bar);
    }

    public interface OnDownSuccessListener{

        void onSuccess();

        void onFail();

    }
}
