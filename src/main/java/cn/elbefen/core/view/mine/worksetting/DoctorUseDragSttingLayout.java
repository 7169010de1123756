/*
 * Inflates the use-drug-setting layout into this frame through data binding and hands the binding
 * a new UseDragModel, which the layout's expressions then read.
 */
package cn.elbefen.core.view.mine.worksetting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.UseDragModel;
import cn.elbefen.core.mvvm.MineUseDragSetttingBinding;
import cn.elbefen.uikit.BaseFrameLayout;

public class DoctorUseDragSttingLayout extends BaseFrameLayout {

    private UseDragModel mUseDragModel ;

    public DoctorUseDragSttingLayout(Context context) {
        super(context);
    }

    public DoctorUseDragSttingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoctorUseDragSttingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initWidget(Context context) {
        // With attachToParent true the inflated tree is added under this frame directly; the
        // binding object is only kept locally, while the field keeps the model referenced.
        MineUseDragSetttingBinding mineUseDragSetttingBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_use_drug_setting, this, true);
        mUseDragModel = new UseDragModel();
        mineUseDragSetttingBinding.setMUseDragModel(mUseDragModel);
    }
}
