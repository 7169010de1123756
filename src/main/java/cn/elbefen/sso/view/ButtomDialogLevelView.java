/*
 * Dialog with the mydialog style that shows a given view centered, full width and as tall as its
 * content. The iscancelable flag is passed to setCancelable and also decides whether the back key
 * closes it, while touches outside are set to cancel.
 */
package cn.elbefen.sso.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.elbefen.sso.R;

public class ButtomDialogLevelView extends Dialog {

    private Context context;
    private View view;
    private boolean iscancelable;
    private boolean isBackCancelable;

    public ButtomDialogLevelView(Context context, View view, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.mydialog);
        this.context = context;
        this.view = view;
        this.iscancelable = iscancelable;
    }

    /**
     * Content and window layout are set here, when the dialog is first created during show, so
     * getWindow has a window to adjust.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCancelable(iscancelable);

        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * Back closes the dialog only when iscancelable is true; otherwise the key press is ignored.
     */
    @Override
    public void onBackPressed() {
        if (iscancelable) {
            super.onBackPressed();
        }
    }
}
