/*
 * Shows a full-screen certification prompt that is built entirely in the constructor. It has a
 * close button, an optional confirm button and tap-outside dismissal. When isHadPass is true, the
 * confirm button appears and passes an empty string to the callback before closing. Otherwise the
 * confirm button is hidden and the close button's label is replaced. Both buttons act only when
 * NewIntentUtils.canNewIntent() returns true, so a rejected tap leaves the dialog open.
 */
package cn.elbefen.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.uikit.utils.NewIntentUtils;

/**
 * 认证提示Dialog界面
 */
public class CertificationTipsDialog extends Dialog {

    private View view_root;

    private View view_dialog;

    public CertificationTipsDialog(Context context, boolean isHadPass, final IBaseCallBack callBack){
        super(context, R.style.Dialog_Fullscreen);
        setContentView(R.layout.dialog_certificationtips);

        this.view_root = findViewById(R.id.view_root);
        this.view_dialog = findViewById(R.id.view_dialog);
        TextView txt_certified = findViewById(R.id.txt_certified);
        TextView txt_no_modification = findViewById(R.id.txt_no_modification);
        txt_no_modification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NewIntentUtils.canNewIntent()) {
                    dismiss();
                }
            }
        });

        if(isHadPass) {
            txt_certified.setVisibility(View.VISIBLE);
            txt_certified.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NewIntentUtils.canNewIntent()) {
                        callBack.onSuccess("");
                        dismiss();
                    }
                }
            });
        }
        else {
            // INVISIBLE rather than GONE keeps the hidden button's space in the layout.
            txt_certified.setVisibility(View.INVISIBLE);
            txt_no_modification.setText("关闭");
        }

        // 点击对话框区域以外时关闭
        view_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only the vertical position is tested, so touches beside the dialog are not
                // handled. Example: with the dialog at y=400 and height 300, a touch at y=350 or
                // y=720 closes it, but y=500 does not.
                if(event.getY() < view_dialog.getY() || event.getY() > view_dialog.getY() + view_dialog.getHeight()) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }
}
