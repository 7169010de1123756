/*
 * Centered prompt with an editable field prefilled from name and a checkbox; it reports the
 * entered text and the checkbox state to a listener. The constructors store the strings and
 * initView writes them into the views during onCreate. The checkbox listener mirrors the box into
 * isCheck, which the confirm handler reads. Confirm rejects empty input with a toast and keeps the
 * dialog open, otherwise it closes and calls onSure, while cancel calls onCancle and closes.
 */
package cn.elbefen.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.declare.util.Textviews;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class UpdateGroupMyselfNameDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private UpdateGroupMyselfNameDialog.OnButtomSureDeleteListener mOnSureDeleteListener;

    private TextView tv_delete_buttom_sure, tv_delete_buttom_cancle;
    private String name, cancle, sure;
    private EditText tv_dialog_des;
    private CheckBox checkbox;
    /**
     * Changed only by the checkbox listener set in initView, and sent by onClick as 1 when true
     * and 0 otherwise.
     */
    private boolean isCheck = false;

    public UpdateGroupMyselfNameDialog(Context context, String name) {
        super(context, R.style.BottomShareDialog);
        mContext = context;
        this.name = name;
    }

    public UpdateGroupMyselfNameDialog(Context context, String name, String cancle, String sure) {
        super(context, R.style.BottomShareDialog);
        mContext = context;
        this.name = name;
        this.cancle = cancle;
        this.sure = sure;
    }

    public void setOnDeleteListener(UpdateGroupMyselfNameDialog.OnButtomSureDeleteListener listener) {
        this.mOnSureDeleteListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_group_self_name);
        getWindow().getDecorView().setPadding(0, 0, 0, 10);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        getWindow().setAttributes(attributes);
        setCancelable(true);

        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        initView();


    }


    private void initView() {
        checkbox = findViewById(R.id.checkbox);
        tv_delete_buttom_sure = findViewById(R.id.tv_delete_buttom_sure);
        tv_delete_buttom_cancle = findViewById(R.id.tv_delete_buttom_cancle);
        tv_dialog_des = findViewById(R.id.tv_dialog_des);

        tv_dialog_des.setText(name);
        // Labels are replaced whenever they are non-null, so an empty string blanks the button.
        if (cancle != null) {
            tv_delete_buttom_cancle.setText(cancle);
        }
        if (sure != null) {
            tv_delete_buttom_sure.setText(sure);
        }

        tv_delete_buttom_sure.setOnClickListener(this);
        tv_delete_buttom_cancle.setOnClickListener(this);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_delete_buttom_sure) {
            String s = tv_dialog_des.getText().toString();
            // Returning here skips both dismiss calls, so empty input leaves the dialog open with
            // the toast shown and no listener call.
            if (Textviews.isNull(s)) {
                ToastUtil.toastLongMessage("请输入别名或者昵称");
                return;
            }
            dismiss();
            if (mOnSureDeleteListener != null) {
                // The checkbox state crosses the interface as an int: checked gives 1, unchecked
                // 0.
                mOnSureDeleteListener.onSure(s, isCheck ? 1 : 0);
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
        /**
         * info is the field's text as typed, not trimmed here and never flagged by
         * Textviews.isNull; isCheck is 1 or 0.
         */
        void onSure(String info, int isCheck);

        void onCancle();
    }

}
