/*
 * Full-screen dialog offering two share targets for a given bitmap. Each sends the same image with
 * a fixed title and description through ShareToWeiXin, differing only in the SDK scene (session or
 * timeline), and then closes.
 */
package cn.elbefen.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import cn.elbefen.core.R;
import cn.elbefen.third.wxapi.ShareToWeiXin;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class ShareDialog extends Dialog {

    private View view_root;
    private View view_dialog;

    /**
     * Content and listeners are set up in the constructor rather than onCreate, so the views exist
     * as soon as the dialog is built.
     */
    public ShareDialog(Context context, Bitmap bmp) {
        super(context, R.style.Dialog_Fullscreen);
        initViews(bmp);
    }

    private void initViews(final Bitmap bmp) {
        setContentView(R.layout.dialog_share);
        findViewById(R.id.view_share_to_wx_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareToWeiXin.shareWXImage(getContext(), "注册邀请", "成为多点执业医生", bmp, SendMessageToWX.Req.WXSceneSession);
                dismiss();
            }
        });
        findViewById(R.id.view_share_to_wx_timeline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareToWeiXin.shareWXImage(getContext(), "注册邀请", "成为多点执业医生", bmp, SendMessageToWX.Req.WXSceneTimeline);
                dismiss();
            }
        });
        view_root = findViewById(R.id.view_root);
        view_dialog = findViewById(R.id.view_dialog);
        view_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the vertical extent of view_dialog is tested. With the panel at y 1200 and
                // height 600, touches above 1200 or below 1800 close the dialog and are consumed,
                // while any touch in between, including one beside the panel, is passed on.
                if (event.getY() < view_dialog.getY() || event.getY() > (view_dialog.getY()+view_dialog.getHeight())) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }
}
