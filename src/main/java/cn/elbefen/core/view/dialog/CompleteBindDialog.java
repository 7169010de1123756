/*
 * Presents a centered two-button prompt whose views are found in onCreate, so they exist only once
 * the dialog is first shown. A click on the confirm button calls OnCompleteListener.onComplete,
 * and a click on the other button calls onCancle. The dialog dismisses after either click. The
 * listener is registered through setOnDeleteListener and is read at click time, so it can be set
 * before or after showing.
 */
package cn.elbefen.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.elbefen.core.R;

/**
 * 完善信息Dialog界面
 */
public class CompleteBindDialog extends Dialog implements View.OnClickListener {

    private TextView tv_delete_buttom_complete;
    private TextView tv_delete_buttom_cancle;
    private OnCompleteListener mOnCompleteListener;
    private Context mContext;

    public interface OnCompleteListener{
        void onComplete();
        void onCancle();
    }

    public void setOnDeleteListener(OnCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    public CompleteBindDialog(Context context){
        super(context, R.style.BottomShareDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_complete_bind);
        // Zero decor padding lets the layout reach the window edges, and gravity is then forced to
        // center whatever the style sets.
        getWindow().getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        setCancelable(true);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        initView();
    }

    private void initView() {
        tv_delete_buttom_complete = findViewById(R.id.tv_delete_buttom_complete);
        tv_delete_buttom_cancle = findViewById(R.id.tv_delete_buttom_cancle);
        tv_delete_buttom_complete.setOnClickListener(this);
        tv_delete_buttom_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_delete_buttom_complete) {
            if (mOnCompleteListener != null) {
                mOnCompleteListener.onComplete();
            }
        }
        if (v.getId() == R.id.tv_delete_buttom_cancle) {
            if (mOnCompleteListener != null) {
                mOnCompleteListener.onCancle();
            }
        }
        // Dismissal runs after every click, including when no listener is set.
        this.dismiss();
    }
}
