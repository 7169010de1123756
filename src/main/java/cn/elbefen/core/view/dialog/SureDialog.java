/*
 * Centered yes/no confirmation whose two text buttons report to an OnButtomSureDeleteListener. The
 * caller builds it, sets the listener and shows it, and onCreate then inflates the layout and
 * binds both buttons. Either button closes the dialog and, if a listener is set, tells it which
 * one was pressed.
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

public class SureDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private SureDialog.OnButtomSureDeleteListener mOnSureDeleteListener;

    private TextView tv_delete_buttom_sure, tv_delete_buttom_cancle;
    private int mLiveModel=0;

    public SureDialog(Context context, int liveModel) {
        super(context);
        mContext = context;
        this.mLiveModel = liveModel;
    }

    public SureDialog(Context context, int theme,int liveModel) {
        super(context, theme);
        mContext = context;
        this.mLiveModel = liveModel;
    }

    public void setOnDeleteListener(SureDialog.OnButtomSureDeleteListener listener) {
        this.mOnSureDeleteListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sure_cancle);
        // Only a 10 px bottom padding is added and the width is left as it is, so the window sits
        // mid-screen at its own size.
        getWindow().getDecorView().setPadding(0, 0, 0, 10);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        getWindow().setAttributes(attributes);
        // A back-key cancel closes the dialog without calling onSure or onCancle.
        setCancelable(true);

        getWindow().setWindowAnimations(R.style.Dialog_FS);

        initView();
    }


    private void initView() {

        tv_delete_buttom_sure = findViewById(R.id.tv_delete_buttom_sure);
        tv_delete_buttom_cancle = findViewById(R.id.tv_delete_buttom_cancle);

        tv_delete_buttom_sure.setOnClickListener(this);
        tv_delete_buttom_cancle.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_delete_buttom_sure) {
            // The dialog is dismissed before onSure runs, so the listener runs with it already
            // closing; the final dismiss below then repeats harmlessly for this path.
            dismiss();
            if(mOnSureDeleteListener!=null) {
                mOnSureDeleteListener.onSure();
            }
        }
        if(v.getId() == R.id.tv_delete_buttom_cancle){
            if(mOnSureDeleteListener!=null) {
                mOnSureDeleteListener.onCancle();
            }
        }
        dismiss();

    }


    /**
     * onSure answers the confirm button and onCancle the cancel button; cancellation by the back
     * key reaches neither.
     */
    public interface OnButtomSureDeleteListener {
        void onSure();
        void onCancle();
    }

}
