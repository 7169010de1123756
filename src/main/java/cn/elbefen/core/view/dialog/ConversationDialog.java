/*
 * Shows a popup anchored to a parent view that offers one action, reported back through an
 * item-click listener. The constructor configures and inflates the popup. showDialog then places
 * it and wires the click each time it is shown.
 */
package cn.elbefen.core.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.elbefen.core.R;
import cn.elbefen.declare.base.IItemClickListener;

public class ConversationDialog extends PopupWindow {
    private View mContentView;
    private View mParentView;
    private Context mContext;

    public ConversationDialog(Context context, View view) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mContext = context;
        this.mParentView = view;
        initViews();
    }

    private void initViews() {
        setFocusable(true);
        // A fully transparent background, with outside touches enabled, lets a tap outside close
        // the popup without drawing a frame.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.dialogWindowAnim);
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_conversation, null);
        setContentView(mContentView);
    }

    public void showDialog(int x, int y, final IItemClickListener listener) {
        // With TOP|RIGHT gravity, x and y are offsets from the top-right corner of the window that
        // holds mParentView.
        showAtLocation(mParentView, Gravity.TOP | Gravity.RIGHT, x, y);
        mContentView.findViewById(R.id.view_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, a tap does nothing and the popup stays open. Otherwise
                // position 0 and null data are passed, then the popup closes.
                if (listener != null) {
                    listener.onItemClick(v, 0, null);
                    ConversationDialog.this.dismiss();
                }
            }
        });
    }
}
