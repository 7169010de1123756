/*
 * Shows a centered, non-cancelable confirmation dialog with a message and two buttons, and reports
 * which button was pressed through a listener the caller sets. The constructors only store the
 * message and optional button labels. onCreate inflates the layout and applies them in initView.
 * As a side effect, onCreate also clears isAllowVideoLine on the logged-in user's info and writes
 * it back to the login service. The confirm button calls onSure and leaves the dialog open, while
 * the cancel button calls onCancle and then dismisses it.
 */
package cn.elbefen.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.framework.R;

public class VideoGeoupDialog extends Dialog implements View.OnClickListener {
    private TextView tv_delete_buttom_sure;
    private TextView tv_delete_buttom_cancle;
    private TextView tv_dialog_des;
    private OnButtomSureDeleteListener mOnSureDeleteListener;

    /**
     * Can be set before or after show, since onClick reads the field at click time and skips the
     * callback while it is null.
     */
    public void setOnDeleteListener(OnButtomSureDeleteListener mOnSureDeleteListener){
        this.mOnSureDeleteListener = mOnSureDeleteListener;
    }
    private Context mContext;
    private String name;
    private String cancle;
    private String sure;

    public VideoGeoupDialog(Context context,String name) {
        super(context, R.style.BottomShareDialog);
        this.mContext = context;
        this.name = name;
    }

    /**
     * Labels left null keep the layout's own text, because initView only overrides them when
     * Textviews.isNull returns false.
     */
    public VideoGeoupDialog(Context context,String name,String cancle,String sure) {
        super(context, R.style.BottomShareDialog);
        this.mContext = context;
        this.name = name;
        this.cancle = cancle;
        this.sure = sure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_graoup);
        getWindow().getDecorView().setPadding(0,0,0, 10);
        //设置居中
        android.view.WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;//居中
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);//点击外部不取消
        // With both flags off, back presses and outside taps cannot close it, so the cancel button
        // is this class's only path to dismiss.
        setCancelable(false);//不可取消
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        initView();

        // Runs on each onCreate, so every creation of the dialog stores the user info with
        // isAllowVideoLine set to false.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        userInfo.isAllowVideoLine = false;
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
    }

    private void initView() {
        tv_delete_buttom_sure = findViewById(R.id.tv_delete_buttom_sure);
        tv_delete_buttom_cancle = findViewById(R.id.tv_delete_buttom_cancle);
        tv_dialog_des = findViewById(R.id.tv_dialog_des);
        tv_delete_buttom_sure.setOnClickListener(this);
        tv_delete_buttom_cancle.setOnClickListener(this);
        if (!Textviews.isNull(name)){
            tv_dialog_des.setText(name);
        }
        if (!Textviews.isNull(sure)){
            tv_delete_buttom_sure.setText(sure);
        }
        if (!Textviews.isNull(cancle)){
            tv_delete_buttom_cancle.setText(cancle);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_delete_buttom_sure) {
            if(mOnSureDeleteListener != null){
                mOnSureDeleteListener.onSure();
            }
        }
        // The two ids are checked separately, and only the cancel branch dismisses, so after
        // onSure the caller decides whether to close.
        if(v.getId() == R.id.tv_delete_buttom_cancle){
            if(mOnSureDeleteListener != null){
                mOnSureDeleteListener.onCancle();
            }
            dismiss();
        }
    }
    public interface OnButtomSureDeleteListener{
        void onCancle();
        void onSure();
    }
}
