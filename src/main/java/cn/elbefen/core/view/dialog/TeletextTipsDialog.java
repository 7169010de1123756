/*
 * Full-screen tip dialog with a title, body text and two captioned buttons, all wired in the
 * constructor, so it can be shown as soon as it is built. Cancel and OK report through one
 * IBaseCallBack: cancel as onError with empty values, OK as onSuccess with an empty string. Each
 * report is followed by dismissal.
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
 * 图文提示框
 */
public class TeletextTipsDialog extends Dialog {

    private View view_root,view_dialog;

    public TeletextTipsDialog(Context context, String title, String info, String cancel, String ok, final IBaseCallBack baseCallBack) {
        super(context, R.style.Dialog_Fullscreen);
        setContentView(R.layout.dialog_teletexttips);

        view_root = findViewById(R.id.view_root);
        view_dialog = findViewById(R.id.view_dialog);

        ((TextView)findViewById(R.id.txt_title)).setText(title);
        ((TextView)findViewById(R.id.txt_info)).setText(info);

        ((TextView)findViewById(R.id.txt_cancel)).setText(cancel);
        ((TextView)findViewById(R.id.txt_ok)).setText(ok);

        findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When NewIntentUtils.canNewIntent() returns false the tap is ignored: no callback
                // runs and the dialog stays open.
                if(NewIntentUtils.canNewIntent()) {
                    baseCallBack.onError("", 0, "");
                    dismiss();
                }
            }
        });

        findViewById(R.id.txt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(NewIntentUtils.canNewIntent()) {
                    baseCallBack.onSuccess("");
                    dismiss();
                }
            }
        });

        view_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the vertical position is tested. With view_dialog at y 400 and height 300,
                // a touch at y 750 dismisses without any callback and consumes the event, while y
                // 500 returns false and passes the event on.
                if(motionEvent.getY() < view_dialog.getY() || motionEvent.getY() > (view_dialog.getY() + view_dialog.getHeight())) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

    }
}
