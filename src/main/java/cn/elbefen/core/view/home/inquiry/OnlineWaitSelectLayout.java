/*
 * Wraps a HomePageFooterIHCSelectLayout status selector in an overlay that starts hidden and is
 * shown or hidden by setShow. The inner selector reports each selection through its callback, and
 * this layout only stores it. Tapping the confirm row hides the overlay and then passes the stored
 * selection to the OnWaitSelectListener. The three loader methods ask the inner selector to load a
 * different list.
 */
package cn.elbefen.core.view.home.inquiry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elbefen.core.R;
import cn.elbefen.core.view.home.HomePageFooterIHCSelectLayout;

public class OnlineWaitSelectLayout extends FrameLayout {
    private HomePageFooterIHCSelectLayout home_footer_thc_select;
    private RelativeLayout rl_home_footer_thc_selectt;
    /**
     * The latest selection pushed by the inner selector. It stays null until the first selection,
     * and while it is null a confirm tap only hides the overlay.
     */
    private Integer[] mStatuses;
    private OnWaitSelectListener mOnWaitSelectListener;

    public OnlineWaitSelectLayout(@NonNull Context context) {
        super(context);
        initWidget(context);
    }

    public OnlineWaitSelectLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public OnlineWaitSelectLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * All three constructors call this. The two findViewById lookups must come after inflate,
     * because the views only exist once the layout has been inflated into this view.
     */
    private void initWidget(Context context) {
        inflate(context, R.layout.layout_home_page_footer, this);
        home_footer_thc_select = findViewById(R.id.home_footer_thc_select);
        rl_home_footer_thc_selectt = findViewById(R.id.rl_home_footer_thc_selectt);

        // Makes the inner selector load its wait list up front. getWiatAll makes the same call
        // later.
        home_footer_thc_select.getWaitList();
        home_footer_thc_select.setOnSelectListener(new HomePageFooterIHCSelectLayout.OnSelectListener() {
            @Override
            public void onItemSelect(Integer[] statuses) {
                // This only stores the selection; nothing reaches the listener until the confirm
                // row is tapped.
                mStatuses = statuses;
            }
        });

        rl_home_footer_thc_selectt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is hidden before any check, so every confirm tap closes it,
                // including the null case that returns next.
                setVisibility(GONE);
                if (mStatuses == null) {
                    return;
                }
                // An empty selection is reported through onHomeNoList instead of onSetDate.
                if (mStatuses.length == 0) {
                    if (mOnWaitSelectListener != null) {
                        mOnWaitSelectListener.onHomeNoList();
                    }
                    setVisibility(GONE);
                    return;
                }
                // Unboxes Integer[] into the int[] the listener expects; for example, {1, 3}
                // becomes int[]{1, 3}.
                int count = mStatuses.length;
                int[] mStates = new int[count];
                for (int item = 0; item < count; item++) {
                    mStates[item] = mStatuses[item];
                }
                if (mOnWaitSelectListener != null) {
                    mOnWaitSelectListener.onSetDate(mStates);
                }

            }
        });
        // The overlay starts hidden and only setShow makes it visible.
        setVisibility(GONE);
    }

    public void setOnWaitSelectListener(OnWaitSelectListener onWaitSelectListener) {
        mOnWaitSelectListener = onWaitSelectListener;
    }

    /**
     * Toggles visibility: VISIBLE becomes GONE, and any other state (GONE or INVISIBLE) becomes
     * VISIBLE.
     */
    public void setShow() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void setThcHind() {
        setVisibility(GONE);
    }

    /**
     * Each of the three loaders null-checks the selector and then delegates: getWiatList calls
     * getWaitDate, getWiatAll calls getWaitList, and getThcList calls getTHCDate.
     */
    public void getWiatList() {
        if (home_footer_thc_select != null) {
            home_footer_thc_select.getWaitDate();
        }
    }

    public void getWiatAll() {
        if (home_footer_thc_select != null) {
            home_footer_thc_select.getWaitList();
        }
    }

    public void getThcList() {
        if (home_footer_thc_select != null) {
            home_footer_thc_select.getTHCDate();
        }
    }


    /**
     * Each confirm tap that has a non-null selection calls exactly one of these two methods.
     */
    public interface OnWaitSelectListener {
        void onSetDate(int[] mStates);

        void onHomeNoList();
    }
}
