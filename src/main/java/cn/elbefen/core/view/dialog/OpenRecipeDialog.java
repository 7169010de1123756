/*
 * Shows a message dialog with one button that confirms through OnOpenRecipeListener.onSure and
 * then closes. The constructor message is applied in onCreate, and setText can replace it
 * afterwards.
 */
package cn.elbefen.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.elbefen.core.R;

public class OpenRecipeDialog extends Dialog implements View.OnClickListener {

    private TextView tv_delete_buttom_cancle;
    private TextView tv_open_rcipe_desc;

    private OnOpenRecipeListener mOnOpenRecipeListener;
    private Context context;
    private String message;

    public interface OnOpenRecipeListener {
        void onSure();
    }

    public void setOnOpenRecipeListener(OnOpenRecipeListener onOpenRecipeListener) {
        mOnOpenRecipeListener = onOpenRecipeListener;
    }

    public OpenRecipeDialog(Context context, String message) {
        // No style is passed, so the context's default dialog theme applies.
        super(context);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_recipe);
        setCancelable(true);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        initView();
    }

    private void initView() {
        tv_open_rcipe_desc = findViewById(R.id.tv_open_rcipe_desc);
        tv_delete_buttom_cancle = findViewById(R.id.tv_delete_buttom_cancle);
        tv_delete_buttom_cancle.setOnClickListener(this);
        tv_open_rcipe_desc.setText(message);
    }

    public void setText(String text) {
        // Until onCreate runs, the text view is null and the call is ignored. Text needed before
        // the first show must come through the constructor.
        if (tv_open_rcipe_desc == null) return;
        tv_open_rcipe_desc.setText(text);
    }

    @Override
    public void onClick(View v) {
        // This button is the one that fires onSure. Any click then dismisses the dialog, with or
        // without a listener.
        if (v.getId() == R.id.tv_delete_buttom_cancle) {
            if (mOnOpenRecipeListener != null) {
                mOnOpenRecipeListener.onSure();
            }
        }
        this.dismiss();
    }
}
