package cn.elbefen.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elbefen.uikit.R;
import cn.elbefen.uikit.utils.LoadImageUtils;

import java.util.ArrayList;

/**
 * A row of round avatars, each one overlapping the previous by a third.
 */
public class RadioAvatarView extends LinearLayout {

    public RadioAvatarView(Context context) {
        this(context, null);
    }

    public RadioAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Shows one avatar per photo address; an empty address shows the default doctor head.
     */
    public void initDatas(ArrayList<String> photos) {
        removeAllViews();
        if (photos == null) {
            return;
        }
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < photos.size(); i++) {
            ImageView avatar = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = -size / 3;
            }
            addView(avatar, params);
            LoadImageUtils.LoadImageRadiusDoctor(getContext(), avatar, photos.get(i), R.drawable.doctor_default_head);
        }
    }
}
