/*
 * Extends the AppCompat edit text so that every text context-menu action is reported to an
 * optional listener before the normal handling runs.
 */
package cn.elbefen.sso.view;

import android.content.Context;
import android.util.AttributeSet;

public class CodeEditText extends androidx.appcompat.widget.AppCompatEditText {


    public interface OnPasteListener {
        void onPaste(int menuItemId);
    }

    public CodeEditText(Context context) {
        super(context);

    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    private OnPasteListener mOnPasteListener;


    public CodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


    }


    /**
     * Fires for any menu id, not only paste, so the listener has to compare the id itself. Default
     * handling still runs and its result is returned.
     */
    public boolean onTextContextMenuItem(int id) {
        if (mOnPasteListener != null)
            mOnPasteListener.onPaste(id);
        return super.onTextContextMenuItem(id);
    }


    public void setOnPasteListener(OnPasteListener l) {
        this.mOnPasteListener = l;
    }
}
