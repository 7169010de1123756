/*
 * Inflates a data-bound layout and binds it to a new SwitchGloabl model. It then copies the
 * switch_host and switch_name XML attribute values into that model. init reads mSwitchGloabl, so
 * it relies on initWidget having created the model before it runs. The one-argument constructor
 * skips init, leaving the model's values unset.
 */
package cn.elbefen.sso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.mvvm.SwitchGlobalBinding;
import cn.elbefen.sso.R;
import cn.elbefen.sso.model.SwitchGloabl;
import cn.elbefen.uikit.BaseFrameLayout;

public class SwitchGlobalLayout extends BaseFrameLayout {

    private SwitchGloabl mSwitchGloabl;

    public SwitchGlobalLayout(@NonNull Context context) {
        super(context);
    }

    public SwitchGlobalLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SwitchGlobalLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    protected void initWidget(Context context) {
        // Attaches the inflated layout to this view and binds the model, so later setter calls on
        // mSwitchGloabl reach the layout through the binding.
        SwitchGlobalBinding switchGlobalBinding = (SwitchGlobalBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_switch_global, this, true);
        mSwitchGloabl = new SwitchGloabl();
        switchGlobalBinding.setMSwitchGloabl(mSwitchGloabl);
    }

    private void init(AttributeSet attrs) {
        String host = null;
        String name = null;
        if (attrs != null) {
            int count = attrs.getAttributeCount();
            // Matches attributes by resource id. If an attribute is absent, null is passed to its
            // setter; the setters run only when attrs itself is non-null.
            for (int i = 0; i < count; i++) {//遍历各个属性
                if (attrs.getAttributeNameResource(i) ==
                        R.attr.switch_name) {
                    name = attrs.getAttributeValue(i);
                }
                if (attrs.getAttributeNameResource(i) ==
                        R.attr.switch_host) {
                    host = attrs.getAttributeValue(i);
                }

            }
            mSwitchGloabl.setGlobalHost(host);
            mSwitchGloabl.setGlobalName(name);
        }
    }
}
