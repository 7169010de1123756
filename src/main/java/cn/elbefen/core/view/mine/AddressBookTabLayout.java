/*
 * A two-option tab switcher that inflates an inner and an outer text tab and keeps exactly one
 * selected, showing white text, while the other is unselected with black text. initView makes the
 * inner tab the starting selection. onClick reports the tapped tab to the registered ClickCallBack
 * and then swaps the selection and colours. Register the callback with setClickCallBack before the
 * user can tap, because onClick calls it on every tap of either tab.
 */
package cn.elbefen.core.view.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.elbefen.core.R;

public class AddressBookTabLayout extends FrameLayout implements View.OnClickListener{

    private ClickCallBack callBack;
    private TextView tv_inner,tv_outer;
    /**
     * Receives the tapped tab's position as a one-based number: 1 for the inner tab, 2 for the
     * outer tab.
     */
    public interface ClickCallBack{
        public void clickItem(int position);
    }
    public void setClickCallBack(ClickCallBack callBack){
        this.callBack = callBack;
    }

    public AddressBookTabLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AddressBookTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddressBookTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors run this, so the tab wiring and the starting state are the same
     * whether the view is built in code or from XML.
     */
    private void initView(Context context){
        inflate(context, R.layout.layout_address_book_tab, this);
        tv_inner = findViewById(R.id.tv_inner);
        tv_outer = findViewById(R.id.tv_outer);
        tv_inner.setOnClickListener(this);
        tv_outer.setOnClickListener(this);


        // Must use the same selected/colour pairing as onClick, or the first tap would look
        // different from the starting state.
        tv_inner.setSelected(true);
        tv_outer.setSelected(false);
        tv_inner.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
        tv_outer.setTextColor(ContextCompat.getColor(context, R.color.color_000000));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_inner) {
            // The callback runs before the selection and colours switch, so while the listener
            // runs the views still show the previous tab.
            callBack.clickItem(1);
            tv_inner.setSelected(true);
            tv_outer.setSelected(false);
            tv_inner.setTextColor(ContextCompat.getColor(v.getContext(), R.color.color_ffffff));
            tv_outer.setTextColor(ContextCompat.getColor(v.getContext(), R.color.color_000000));
        } else if (v.getId() == R.id.tv_outer) {
            callBack.clickItem(2);
            tv_inner.setSelected(false);
            tv_outer.setSelected(true);
            tv_inner.setTextColor(ContextCompat.getColor(v.getContext(), R.color.color_000000));
            tv_outer.setTextColor(ContextCompat.getColor(v.getContext(), R.color.color_ffffff));
        }
    }
}
