/*
 * Offers a bottom sheet with two map choices and a cancel row, and hands the chosen map to an
 * OnClickMapCallBack. onCreate inflates the layout, pins the window to the bottom at full display
 * width and wires the three rows. The callback is read at click time, so setmOnClickMapCallBack
 * can be called any time before a tap.
 */
package cn.elbefen.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cn.elbefen.core.R;

public class MapOpenDialog extends Dialog {
    private OnClickMapCallBack mOnClickMapCallBack;

    public MapOpenDialog(Context context) {
        super(context, R.style.BottomChatDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_map);

        // The width is the default display's full pixel width, so the sheet spans the screen edge
        // to edge, with 10 pixels of bottom padding under it.
        int width = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        getWindow().getDecorView().setPadding(0, 0, 0, 10);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = width;
        getWindow().setAttributes(lp);
        setCancelable(true);
        // The animation style comes from the framework module's resources, not this module's R.
        getWindow().setWindowAnimations(cn.elbefen.framework.R.style.Dialog_FS);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.tv_select_map_gaode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, either map row does nothing and the sheet stays open. Only
                // the cancel row closes it unconditionally.
                if (mOnClickMapCallBack != null) {
                    mOnClickMapCallBack.onOpenGaode();
                    dismiss();
                }
            }
        });
        findViewById(R.id.tv_select_map_baidu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickMapCallBack != null) {
                    mOnClickMapCallBack.onOpenBaidu();
                    dismiss();
                }
            }
        });
        findViewById(R.id.tv_select_map_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setmOnClickMapCallBack(OnClickMapCallBack mOnClickMapCallBack) {
        this.mOnClickMapCallBack = mOnClickMapCallBack;
    }

    public interface OnClickMapCallBack {
        void onOpenGaode();

        void onOpenBaidu();

    }
}
