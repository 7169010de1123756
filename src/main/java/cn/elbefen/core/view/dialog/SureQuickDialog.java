/*
 * Centered confirmation showing a caller-supplied message, with optional custom labels for its
 * confirm and cancel buttons. The constructors only store strings. initView writes them into the
 * inflated layout during onCreate, so they are fixed once show() has run. Confirm calls onSure and
 * cancel calls onCancle, and both close the dialog.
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
import cn.elbefen.declare.util.Textviews;

public class SureQuickDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private SureQuickDialog.OnButtomSureDeleteListener mOnSureDeleteListener;

    private TextView tv_delete_buttom_sure, tv_delete_buttom_cancle;
    /**
     * name is the message text; cancle and sure replace the button labels and stay null with the
     * single-string constructor.
     */
    private String name, cancle, sure;
    private TextView tv_dialog_des;

    public SureQuickDialog(Context context, String name) {
        super(context, R.style.BottomShareDialog);
        mContext = context;
        this.name = name;
    }

    public SureQuickDialog(Context context, String name, String cancle, String sure) {
        super(context, R.style.BottomShareDialog);
        mContext = context;
        this.name = name;
        this.cancle = cancle;
        this.sure = sure;
    }

    public void setOnDeleteListener(SureQuickDialog.OnButtomSureDeleteListener listener) {
        this.mOnSureDeleteListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sure_quick_cancle);
        getWindow().getDecorView().setPadding(0, 0, 0, 10);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The bottom-sheet style and animation are reused, but gravity CENTER places the window
        // mid-screen.
        attributes.gravity = Gravity.CENTER;
        getWindow().setAttributes(attributes);
        setCancelable(true);

        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        initView();


    }


    private void initView() {

        tv_delete_buttom_sure = findViewById(R.id.tv_delete_buttom_sure);
        tv_delete_buttom_cancle = findViewById(R.id.tv_delete_buttom_cancle);
        tv_dialog_des = findViewById(R.id.tv_dialog_des);

        tv_delete_buttom_sure.setOnClickListener(this);
        tv_delete_buttom_cancle.setOnClickListener(this);
        tv_dialog_des.setText(name);
        // Each label replaces the layout's own text only when Textviews.isNull does not flag the
        // supplied string.
        if (!Textviews.isNull(sure)) {
            tv_delete_buttom_sure.setText(sure);
        }


        if (!Textviews.isNull(cancle)) {
            tv_delete_buttom_cancle.setText(cancle);
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm closes the dialog before onSure runs; the final dismiss covers the cancel path.
        if (v.getId() == R.id.tv_delete_buttom_sure) {
            dismiss();
            if (mOnSureDeleteListener != null) {
                mOnSureDeleteListener.onSure();
            }
        }
        if (v.getId() == R.id.tv_delete_buttom_cancle) {
            if (mOnSureDeleteListener != null) {
                mOnSureDeleteListener.onCancle();
            }
        }
        dismiss();

    }


    public interface OnButtomSureDeleteListener {
        void onSure();

        void onCancle();
    }

}
