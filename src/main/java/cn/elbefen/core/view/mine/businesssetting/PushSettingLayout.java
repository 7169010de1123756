/*
 * Data-bound settings row whose label and type come from XML attributes. initWidget builds a
 * PushSetttingModel and binds it to the layout. init then scans the AttributeSet for setting_name
 * and setting_view_type and copies both into that model.
 */
package cn.elbefen.core.view.mine.businesssetting;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.module.mine.PushSetttingModel;
import cn.elbefen.core.mvvm.PushSettingmodelBinding;
import cn.elbefen.uikit.BaseFrameLayout;

public class PushSettingLayout extends BaseFrameLayout {
    private PushSetttingModel mPushSetttingModel;

    public PushSettingLayout(Context context) {
        super(context);
    }

    public PushSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the constructors that take attributes call init, so a row built in code keeps the
        // model's defaults.
        init(attrs);
    }

    public PushSettingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    protected void initWidget(Context context) {
        PushSettingmodelBinding setttingBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_setting_push, this, true);
        mPushSetttingModel = new PushSetttingModel();
        setttingBinding.setMSetttingModel(mPushSetttingModel);
    }

    /**
     * Relies on initWidget having already created mPushSetttingModel. Without setting_view_type
     * the type stays 0, and if it is present but not an integer, getAttributeIntValue falls back
     * to 1. For example, setting_name="Video" with setting_view_type="2" yields name Video and
     * type 2.
     */
    private void init(AttributeSet attrs) {
        if(attrs != null){
            int count = attrs.getAttributeCount();
            String name = null;
            int videoType = 0;
            for (int i = 0 ; i < count ; i++){
                int attributeNameResource = attrs.getAttributeNameResource(i);
                if(attributeNameResource == R.attr.setting_name){
                    name = attrs.getAttributeValue(i);
                }
                if(attributeNameResource == R.attr.setting_view_type){
                    videoType = attrs.getAttributeIntValue(i,1);
                }
            }
            Log.d("当前的值是",name+"====" + videoType);
            mPushSetttingModel.setVideoType(videoType);
            mPushSetttingModel.setName(name);
        }
    }


}
