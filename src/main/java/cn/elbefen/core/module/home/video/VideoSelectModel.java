/*
 * Drives a two-option portrait/landscape picker through data binding: each property has an
 * @Bindable getter and a setter that stores the value and notifies its BR id. The two click
 * handlers switch all seven properties at once. Each handler sets direction, then rewrites
 * background, image and text color on both sides so that one side looks selected and the other
 * does not. The initial field values equal the state onClickVerter produces.
 */
package cn.elbefen.core.module.home.video;

import android.graphics.Color;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;

/**
 * 视频问诊选择横竖屏的view
 */

public class VideoSelectModel extends BaseObservable {
    /**0 表示竖屏 1 表示横屏*/
    private int direction = 0;
    private int VerrterSelecttt = R.drawable.verter_selectt;
    private int VerrterNoSelecttt = R.drawable.verter_no_selectt;
    private int LandscapeSelect = R.drawable.landscape_select;
    private int LandscapeNoSelect = R.drawable.landscape_no_select;
    /**
     * Backgrounds are not tied to a side: whichever side is selected gets select, and the other
     * side gets no_sekect.
     */
    private int select = R.drawable.bg_video_select_verter;
    private int no_sekect = R.drawable.bg_video_select_landscape;

    /**
     * These initializers read the resource fields declared above. Java runs instance initializers
     * in textual order, so those fields must stay declared first.
     */
    private int leftBackground = select;
    private int rightBackground = no_sekect;

    /**
     * The first color marks the selected side and the second the unselected one. The click
     * handlers parse the same literals again, so a color change must be made in all three places.
     */
    private int leftTextColor = Color.parseColor("#FF1C7BEF");
    private int rightTextColor = Color.parseColor("#FF313131");

    private int leftImage = VerrterSelecttt;
    private int rightImage = LandscapeNoSelect;

    @Bindable
    public int getLeftImage() {
        return leftImage;
    }

    public void setLeftImage(int leftImage) {
        this.leftImage = leftImage;
        notifyPropertyChanged(BR.leftImage);
    }

    @Bindable
    public int getRightImage() {
        return rightImage;
    }

    public void setRightImage(int rightImage) {
        this.rightImage = rightImage;
        notifyPropertyChanged(BR.rightImage);
    }

    @Bindable
    public int getLeftTextColor() {
        return leftTextColor;
    }

    public void setLeftTextColor(int leftTextColor) {
        this.leftTextColor = leftTextColor;
        notifyPropertyChanged(BR.leftTextColor);
    }

    @Bindable
    public int getRightTextColor() {
        return rightTextColor;
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
        notifyPropertyChanged(BR.rightTextColor);
    }

    @Bindable
    public int getRightBackground() {
        return rightBackground;
    }

    public void setRightBackground(int rightBackground) {
        this.rightBackground = rightBackground;
        notifyPropertyChanged(BR.rightBackground);
    }

    @Bindable
    public int getLeftBackground() {
        return leftBackground;
    }

    public void setLeftBackground(int leftBackground) {
        this.leftBackground = leftBackground;
        notifyPropertyChanged(BR.leftBackground);
    }

    @Bindable
    public int getDirection() {
        return direction;
    }

    /**
     * The handlers set only 0 or 1, but this setter accepts any int.
     */
    public void setDirection(int direction) {
        this.direction = direction;
        notifyPropertyChanged(BR.direction);
    }

    //点击竖屏事件
    public void onClickVerter(View view) {
        // Direction is set first, then six visual setters run, each firing its own notification,
        // so one click sends seven updates. The view argument is not read.
        setDirection(0);
        setLeftBackground(select);
        setRightBackground(no_sekect);
        setLeftImage(VerrterSelecttt);
        setRightImage(LandscapeNoSelect);
        setLeftTextColor(Color.parseColor("#FF1C7BEF"));
        setRightTextColor(Color.parseColor("#FF313131"));
    }
    //点击横屏事件
    public void onClickLandscape(View view) {
        // Mirrors onClickVerter: direction becomes 1, and the select background and first color
        // move to the right side while the unselected ones go to the left.
        setDirection(1);
        setLeftBackground(no_sekect);
        setRightBackground(select);
        setLeftImage(VerrterNoSelecttt);
        setRightImage(LandscapeSelect);
        setLeftTextColor(Color.parseColor("#FF313131"));
        setRightTextColor(Color.parseColor("#FF1C7BEF"));
    }
}
