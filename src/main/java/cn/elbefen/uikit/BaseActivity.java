package cn.elbefen.uikit;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. A screen whose layout includes @layout/uikit_toolbar gets a title
 * bar: the title follows setTitle, the back arrow closes the screen, and the right side can hold
 * a text button or an image button. Screens without it simply have no title bar.
 */
public class BaseActivity extends AppCompatActivity {

    protected View mToolbar;
    protected View mToolbarBack;
    protected TextView mToolBarCenterTitle;
    protected TextView mToolbarRightTitle;
    protected ImageView mToolbarRightImage;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initToolbar();
    }

    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbarBack = findViewById(R.id.toolbar_back);
        mToolBarCenterTitle = findViewById(R.id.toolbar_center_title);
        mToolbarRightTitle = findViewById(R.id.toolbar_right_title);
        mToolbarRightImage = findViewById(R.id.toolbar_right_image);
        if (mToolbarBack != null) {
            mToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // A title set before the layout shows once the bar exists; text the layout gives its bar
        // is kept.
        if (mToolBarCenterTitle != null && mToolBarCenterTitle.length() == 0 && getTitle() != null) {
            mToolBarCenterTitle.setText(getTitle());
        }
    }

    /**
     * Hook for screens that look up their views in one place.
     */
    protected void initViews() {
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mToolBarCenterTitle != null) {
            mToolBarCenterTitle.setText(title);
        }
    }

    /**
     * Text button on the right of the title bar, in textColor.
     */
    public void addRightBtn(String text, int textColor, View.OnClickListener listener) {
        if (mToolbarRightTitle == null) {
            return;
        }
        mToolbarRightTitle.setVisibility(View.VISIBLE);
        mToolbarRightTitle.setText(text);
        mToolbarRightTitle.setTextColor(textColor);
        mToolbarRightTitle.setOnClickListener(listener);
    }

    /**
     * Text button on the right of the title bar, in textColor on the background backgroundRes.
     */
    public void addRightBtn(String text, int textColor, int backgroundRes, View.OnClickListener listener) {
        addRightBtn(text, textColor, listener);
        if (mToolbarRightTitle != null) {
            mToolbarRightTitle.setBackgroundResource(backgroundRes);
        }
    }

    /**
     * Text button on the right of the title bar, in the bar's text colour.
     */
    public void addRight(View.OnClickListener listener, String text) {
        if (mToolbarRightTitle == null) {
            return;
        }
        mToolbarRightTitle.setVisibility(View.VISIBLE);
        mToolbarRightTitle.setText(text);
        mToolbarRightTitle.setOnClickListener(listener);
    }

    /**
     * Image button on the right of the title bar.
     */
    public void addRightBtnImg(int imageRes, View.OnClickListener listener) {
        if (mToolbarRightImage == null) {
            return;
        }
        mToolbarRightImage.setVisibility(View.VISIBLE);
        mToolbarRightImage.setImageResource(imageRes);
        mToolbarRightImage.setOnClickListener(listener);
    }

    /**
     * Replaces what the back arrow does (by default it closes the screen).
     */
    public void addLefticon(View.OnClickListener listener) {
        if (mToolbarBack == null) {
            return;
        }
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarBack.setOnClickListener(listener);
    }

    /**
     * Hides the back arrow, for a screen that is the start of its flow.
     */
    public void setLeftStatus() {
        if (mToolbarBack != null) {
            mToolbarBack.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Chat colours for the title bar: white bar, dark title.
     */
    public void setChatTitleColoer() {
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(Color.WHITE);
        }
        if (mToolBarCenterTitle != null) {
            mToolBarCenterTitle.setTextColor(Color.parseColor("#333333"));
        }
    }
}
