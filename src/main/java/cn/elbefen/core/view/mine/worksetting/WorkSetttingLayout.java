/*
 * Inflates the work-setting layout into this frame through data binding and wires one
 * AdapterWorkSettting into it twice: once inside the WorkkSettingLayoutViewModel it constructs,
 * and once as its own binding variable. Because both variables hold the same adapter instance,
 * whatever the view model does to that adapter is what the layout shows.
 */
package cn.elbefen.core.view.mine.worksetting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.mine.AdapterWorkSettting;
import cn.elbefen.core.module.mine.WorkkSettingLayoutViewModel;
import cn.elbefen.core.mvvm.WorklayoutSettingBinding;
import cn.elbefen.uikit.BaseFrameLayout;

public class WorkSetttingLayout extends BaseFrameLayout {

    private WorkkSettingLayoutViewModel mWorkkSettingLayoutViewModel ;

    public WorkSetttingLayout(Context context) {
        super(context);
    }

    public WorkSetttingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkSetttingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        WorklayoutSettingBinding mWorklayoutSettingBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_work_setting, this, true);
        // The adapter is built before the view model because the view model's constructor takes
        // it.
        AdapterWorkSettting adapterWorkSettting = new AdapterWorkSettting(getContext());
        mWorkkSettingLayoutViewModel = new WorkkSettingLayoutViewModel(adapterWorkSettting);
        mWorklayoutSettingBinding.setMWorkkSettingLayoutViewModel(mWorkkSettingLayoutViewModel);
        mWorklayoutSettingBinding.setMAdapterWorkSettting(adapterWorkSettting);
    }

}
