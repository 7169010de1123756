/*
 * Text field that shows a clear icon at its right edge only while it is focused and not empty, and
 * empties itself when that icon is tapped. Focus changes and text changes both end in
 * updateClearButton, which puts the icon into the right compound-drawable slot or takes it out;
 * onTouchEvent hit-tests whatever sits in that slot.
 */
package cn.elbefen.sso.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Search field with a clear button at its end, shown while it has focus and holds text; tapping
 * the button empties the field.
 */
public class ClearButtonEditText extends AppCompatEditText implements TextWatcher {

    /**
     * Loaded once in init; when the system drawable can't be loaded it stays null and the icon is
     * never shown.
     */
    private Drawable mClearDrawable;

    public ClearButtonEditText(Context context) {
        super(context);
        init();
    }

    public ClearButtonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearButtonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here. Bounds must be set by hand because setCompoundDrawables uses
     * them as given: with 40px text the icon is 48x48. The first updateClearButton hides the icon,
     * since a new view has no focus.
     */
    private void init() {
        mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (mClearDrawable != null) {
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(this);
        updateClearButton();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawables()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area runs from the icon's left edge to the view's right: a 600px-wide view
            // with 20px right padding and a 48px icon takes taps at x >= 532. The up event is
            // consumed there, and clearing fires onTextChanged, which hides the icon.
            int left = getWidth() - getPaddingRight() - end.getBounds().width();
            if (event.getX() >= left) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateClearButton() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = mClearDrawable != null && hasFocus() && getText() != null && getText().length() > 0;
        // The left, top and bottom drawables are put back unchanged; only the right slot changes.
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
