/*
 * Switch row for the doctor's isMarketPlan setting. On build it queries the current setting and
 * mirrors it on the switch. Each toggle saves the new value as "1" or "0" and shows or hides the
 * ll_all_config block. Both the read and the save go through TitanDoctorNetUtil; a save failure
 * shows a short toast, while query failures and save successes are ignored.
 */
package cn.elbefen.core.view.mine.businesssetting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.TitanDoctorNetUtil;
import cn.elbefen.core.module.setting.DoctorMySetInfo;
import cn.elbefen.core.module.setting.DoctorPushSpRequest;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.uikit.BaseFrameLayout;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class PushSettingSpLayout extends BaseFrameLayout {

    private Switch btnSwitch;
    private LinearLayout ll_all_config;
    public PushSettingSpLayout(Context context) {
        super(context);
    }

    public PushSettingSpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PushSettingSpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        inflate(context, R.layout.layout_setting_push_sp, this);
        btnSwitch = findViewById(R.id.btnSwitch);
        ll_all_config = findViewById(R.id.ll_all_config);
        btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Maps checked to "1" and unchecked to "0"; the visibility of ll_all_config
                // follows the same state and changes right after the request is sent, not when it
                // succeeds.
                String isOpen = "0";
                if(isChecked){
                    isOpen = "1";
                }

                saveDoctorMySet(isOpen);
                if(!isChecked){
                    ll_all_config.setVisibility(GONE);
                }
                if(isChecked){
                    ll_all_config.setVisibility(VISIBLE);
                }
            }
        });
       // Runs after the listener is attached, so a loaded value that differs from the switch's
       // current state fires onCheckedChanged and is also sent through saveDoctorMySet.
       queryDoctorMySet();
    }

    private void queryDoctorMySet(){
        TitanDoctorNetUtil.queryDoctorMySet(new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                DoctorMySetInfo info = (DoctorMySetInfo)object;
                // Only 0 and 1 are acted on; a null response or any other value leaves the switch
                // and the block as they are.
                if(info != null){
                    if(info.isMarketPlan == 0){
                        btnSwitch.setChecked(false);
                        ll_all_config.setVisibility(GONE);
                    }
                    if(info.isMarketPlan == 1){
                        btnSwitch.setChecked(true);
                        ll_all_config.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String error_code, int error_no, String error_message) {

            }
        });
    }
    private void saveDoctorMySet(String isOpen){
        // isOpen goes into DoctorPushSpRequest unchanged; a failure surfaces only as a toast of
        // the server message, and the switch keeps its new position.
        DoctorPushSpRequest doctorPushSpRequest = new DoctorPushSpRequest(isOpen);
        TitanDoctorNetUtil.saveDoctorMySet(doctorPushSpRequest, new IBaseCallBack() {
            @Override
            public void onError(String error_code, int error_no, String error_message) {
                ToastUtil.toastShortMessage(error_message);
            }

            @Override
            public void onSuccess(Object object) {

            }
        });
    }
}
