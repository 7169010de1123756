/*
 * Inflates the show-setting layout into this frame through data binding and binds a newly created
 * MineSettingModel to it, so the layout's bound expressions read from that model.
 */
package cn.elbefen.core.view.mine.worksetting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.MineSettingModel;
import cn.elbefen.core.mvvm.MineSettingBinding;
import cn.elbefen.uikit.BaseFrameLayout;

public class DoctorShowSttingLayout extends BaseFrameLayout {

    private MineSettingModel  mMineSettingModel ;

    public DoctorShowSttingLayout(Context context) {
        super(context);
    }

    public DoctorShowSttingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoctorShowSttingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        // Passing this view with attachToParent true puts the inflated layout inside this frame as
        // its child, so no addView call is needed.
        MineSettingBinding mMineSettingBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_show_setting, this, true);
        mMineSettingModel = new MineSettingModel();
        mMineSettingBinding.setMMineSettingModel(mMineSettingModel );

    }

}
