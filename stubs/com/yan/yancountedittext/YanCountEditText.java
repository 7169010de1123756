// Stand-in for the counting text-box widget: a text box with its length shown beside it.
package com.yan.yancountedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class YanCountEditText extends LinearLayout {
    private final EditText editText;
    private final TextView countView;

    public YanCountEditText(Context context) {
        this(context, null);
    }

    public YanCountEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YanCountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        countView = new TextView(context);
        countView.setGravity(Gravity.END);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(countView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                countView.setText(String.valueOf(s.length()));
            }
        });
        countView.setText("0");
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public Editable getText() {
        return editText.getText();
    }
}
