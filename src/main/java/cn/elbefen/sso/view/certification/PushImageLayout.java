/*
 * Hosts the push-image item layout through data binding and owns the PushImageModel bound to it,
 * which callers reach through getPushImageModel. initWidget builds the binding and the model and
 * hands the model the host Activity. The two constructors that take attributes then copy
 * push_title_name and push_type_name from XML into that model.
 */
package cn.elbefen.sso.view.certification;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.sso.R;
import cn.elbefen.sso.model.register.PushImageModel;
import cn.elbefen.sso.mvvm.PushBinding;
import cn.elbefen.uikit.BaseFrameLayout;

public class PushImageLayout extends BaseFrameLayout {

    private PushImageModel mPushImageModel;

    public PushImageLayout(Context context) {
        // This constructor skips init, so the model keeps whatever title and type it starts with.
        super(context);
    }

    public PushImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PushImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    protected void initWidget(Context context) {
        PushBinding layout = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_push_item, this, true);
        mPushImageModel = new PushImageModel();
        layout.setMPushImageModel(mPushImageModel);
        // Casting getContext() requires the view to sit inside an Activity; any other context
        // throws ClassCastException here.
        mPushImageModel.setmActivity(((Activity) getContext()));
    }

    public PushImageModel getPushImageModel() {
        return mPushImageModel;
    }

    //读取自定义属性
    private void init(AttributeSet attrs) {
        // init reads mPushImageModel, so it relies on initWidget having created the model first.
        // Attributes are matched by resource id, and if one is absent its value stays "" or 0, yet
        // both setters still run.
        if (attrs != null) {
            int attrCount = attrs.getAttributeCount();
            String titleName = "";
            int pushType = 0;
            for (int i = 0; i < attrCount; i++) {
                int attrNameResId = attrs.getAttributeNameResource(i);
                if(attrNameResId == R.attr.push_title_name){
                    titleName = attrs.getAttributeValue(i);
                }
                if(attrNameResId == R.attr.push_type_name){
                    pushType = attrs.getAttributeIntValue(i,0);
                }
            }
            mPushImageModel.setTiemTitleName(titleName);
            mPushImageModel.setPushType(pushType);
        }
    }

}
