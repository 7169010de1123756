/*
 * Wraps a doctor search box. It inflates its own layout into this FrameLayout and reports every
 * text edit to an optional OnTextChangListener. It also shows or hides a cancel label and a clear
 * icon. Typing non-empty text shows both controls through onClickSearch. Cancel notifies the
 * listener, hides both controls and empties the input, while clear only empties the input. The
 * listener may be set at any time, because each callback checks it for null when it fires.
 */
package cn.elbefen.core.view.message.member;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.declare.util.Textviews;

public class SearchDoctorMessageLayout extends FrameLayout implements View.OnClickListener {
    private EditText txt_search_doctor_input;
    private ImageView search__doctor_clear;
    private TextView txt_search__doctor_cancel;
    private SearchDoctorMessageLayout.OnTextChangListener mOnTextChangListener;
    /**
     * Each of the three constructors ends in initWidget, so the child views and listeners exist as
     * soon as construction returns.
     */
    public SearchDoctorMessageLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public SearchDoctorMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public SearchDoctorMessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * 初始化控件
     */
    private void initWidget(Context context) {
        // Attaches the inflated layout to this view; this must happen before the findViewById
        // calls below, or they find no children.
        inflate(context, R.layout.layout_search_doctor_message, this);
        txt_search__doctor_cancel = findViewById(R.id.txt_search__doctor_cancel);
        search__doctor_clear = findViewById(R.id.search__doctor_clear);
        txt_search_doctor_input = findViewById(R.id.txt_search_doctor_input);

        txt_search__doctor_cancel.setOnClickListener(this);
        search__doctor_clear.setOnClickListener(this);

        txt_search_doctor_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher fires on every change, including the setText("") calls in onClick,
                // so the listener also receives the emptied text.
                if(mOnTextChangListener!=null){
                    mOnTextChangListener.onChang(s.toString());
                }
                // Controls are only ever shown here; the only place they are hidden is the cancel
                // branch of onClick.
                if(!Textviews.isNull(s.toString())){
                    onClickSearch();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows both controls; the watcher calls it for non-empty text, and because it is public,
     * users of this view can call it too.
     */
    public void onClickSearch(){
        txt_search__doctor_cancel.setVisibility(VISIBLE);
        search__doctor_clear.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.txt_search__doctor_cancel){
            // The listener hears onCancle while the old text is still in the box; the setText
            // below then reaches it again through onChang.
            if(mOnTextChangListener!=null){
                mOnTextChangListener.onCancle();
            }
            txt_search__doctor_cancel.setVisibility(GONE);
            search__doctor_clear.setVisibility(GONE);
            txt_search_doctor_input.setText("");
        }
        // Clear leaves both controls visible and only empties the text, which the watcher reports
        // as a change.
        if(v.getId()==R.id.search__doctor_clear){
            txt_search_doctor_input.setText("");
        }
    }

    /**
     * Replaces any earlier listener; passing null stops both callbacks.
     */
    public void setOnTextChangListener(SearchDoctorMessageLayout.OnTextChangListener onTextChangListener){
        mOnTextChangListener = onTextChangListener;
    }

    /**
     * 输入框回调
     */
    public interface  OnTextChangListener {
        void onChang(String str);
        void onCancle();
    }
}
