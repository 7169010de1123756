/*
 * One order-setting row backed by a data-bound OrderSetttingModel. initWidget inflates the layout
 * through data binding and binds a new model; init then copies the setting_name and
 * setting_view_type XML attributes into that model. While attached to a window the view is
 * registered on the default EventBus, and a refresh-price NotifyEvent whose type matches the
 * model's videoType makes the model reload through getData.
 */
package cn.elbefen.core.view.home.ordermanage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.module.home.ordermanage.OrderSetttingModel;
import cn.elbefen.core.mvvm.OrderSeettingBinding;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.uikit.BaseFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderSettingModelLayout extends BaseFrameLayout{


    /**
     * Shared by the binding, the attribute parsing and the event handler.
     */
    private OrderSetttingModel mSetttingModel;
    /**
     * This constructor reads no attributes, so the model gets no name or type here.
     */
    public OrderSettingModelLayout(Context context) {
        super(context);
    }

    public OrderSettingModelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OrderSettingModelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    protected void initWidget(Context context) {
       // With attachToRoot set to true, the inflated layout is added as a child of this view.
       OrderSeettingBinding seettingBinding =  DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.layout_order_setting_model, this,true);
        mSetttingModel = new OrderSetttingModel();
        seettingBinding.setMSetttingModel(mSetttingModel);
    }


    /**
     * Matches raw attributes by resource id and needs mSetttingModel to exist already. A missing
     * setting_view_type leaves type at 0, while a value that is not an int gives 1. Nothing is
     * written when attrs is null.
     */
    private void init(AttributeSet attrs){
        String name = null;
        int type = 0;
        if(attrs!=null){
            int count = attrs.getAttributeCount();
            for(int i=0;i<count;i++){
                int nameResource =  attrs.getAttributeNameResource(i);
                if(nameResource == R.attr.setting_name){
                    name = attrs.getAttributeValue(i);
                }
                if(nameResource == R.attr.setting_view_type){
                    type = attrs.getAttributeIntValue(i, 1);
                }
            }
            mSetttingModel.setName(name);
            mSetttingModel.setVideoType(type);
            Log.d("当前的值是", name+"===="+type);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here and unregistration on detach form a pair, so events reach this row
        // only while it is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(NotifyEvent event) {
        Log.d("当前的类型2", event.getMsg()+"====="+mSetttingModel.videoType+"==="+"MSG_BUSINESS_SETTING_REFRESH_PRICE".equals(event.getMsg()));
        if("MSG_BUSINESS_SETTING_REFRESH_PRICE".equals(event.getMsg())){
            // Assumes the event context is an Integer holding a video type; any other type makes
            // this cast throw.
            int  tyep = (Integer) event.getContext();
            Log.d("当前的类型",tyep+"====="+mSetttingModel.videoType);
            // Only rows with a matching type reload; for example, an event carrying 2 refreshes
            // only rows declared with setting_view_type 2.
            if(tyep == mSetttingModel.videoType&&mSetttingModel!=null){
                mSetttingModel.getData();
            }
        }
    }
}
