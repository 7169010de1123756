/*
 * Price setting row for one consultation type, with label and type taken from XML. initWidget
 * binds a SetttingModel, and init reads setting_name and setting_view_type into it before calling
 * getDate. getDate loads the doctor's custom price for that type and sets the price plus two flags
 * on the model from allowCustom. While attached, the view listens on the default EventBus and
 * reloads when a price refresh event names its type. A load error shows a toast and hides the
 * whole row.
 */
package cn.elbefen.core.view.mine.businesssetting;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.TeletextNetUtil;
import cn.elbefen.core.module.mine.RespDoctorCustomPrice;
import cn.elbefen.core.module.mine.SetttingModel;
import cn.elbefen.core.mvvm.SeettingBinding;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.uikit.BaseFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Locale;

public class SettingModelLayout extends BaseFrameLayout {
    private SetttingModel mSetttingModel;

    public SettingModelLayout(Context context) {
        super(context);
    }

    public SettingModelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the attribute constructors call init, so a row built in code loads no price until
        // getDate is called.
        init(attrs);
    }

    public SettingModelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    protected void initWidget(Context context) {
        SeettingBinding setttingBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_setting_model, this, true);
        mSetttingModel = new SetttingModel();
        setttingBinding.setMSetttingModel(mSetttingModel);
    }

    /**
     * Needs mSetttingModel from initWidget. The type defaults to 0 when the attribute is absent
     * and to 1 when it is present but not an integer; the stored type is what later refresh events
     * are compared against.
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
            mSetttingModel.setName(name);
            mSetttingModel.setVideoType(videoType);
            Log.d("当前的值是",name+"====" + videoType);
            getDate(videoType);
        }
    }

    /**
     * Public so other code can reload the price; a null response is ignored and leaves the
     * previous values in place.
     */
    public void getDate(int videoType) {
        TeletextNetUtil.getCustomPriceList(getContext(),"",videoType, new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                RespDoctorCustomPrice customPrice = (RespDoctorCustomPrice) object;
                if(customPrice == null)
                    return;

                // allowCustom drives two flags: 2 gives hidden but clickable, 1 gives shown but
                // not clickable, and any other value, such as 0, gives shown and clickable.
                if(customPrice.getAllowCustom() == 2){
                    mSetttingModel.setDataStatisticsShow(false);
                }else {
                    mSetttingModel.setDataStatisticsShow(true);
                }
                // Rounds to two places, e.g. 19.999 gives "20.00" and then 20.0. Formatting uses
                // Locale.US so "." is always the decimal separator that Double.valueOf expects.
                String format = String.format(Locale.US, "%.2f", customPrice.getPrice());
                mSetttingModel.setPrice(Double.valueOf(format));

                if(customPrice.getAllowCustom()==1){
                    mSetttingModel.setDataStatisticsClick(false);
                }else {
                    mSetttingModel.setDataStatisticsClick(true);
                }

            }


            @Override
            public void onError(String error_code, int error_no, String error_message) {
                // Skips everything when the view has no context; otherwise it shows the message
                // and hides the row, and nothing in the success path makes it visible again.
                if(getContext() == null){
                    return;
                }
                Toast.makeText(getContext(),error_message,Toast.LENGTH_LONG).show();
                setVisibility(GONE);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment, so a detached row receives no events; each
        // register is paired with the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(NotifyEvent event){
        if("MSG_BUSINESS_SETTING_REFRESH_PRICE".equals(event.getMsg())){
            // The event's context has to carry an Integer type code, since it is cast and unboxed;
            // an event carrying 2, for example, reloads only rows whose videoType is 2, and every
            // other row ignores it.
            int from = (int) event.getContext();
            Log.d("当前的类型",from +"=====" + mSetttingModel.videoType);
            if(from == mSetttingModel.videoType){
                getDate(from);
            }
        }

    }
}
