/*
 * Switch row for the notification about prescriptions awaiting review, backed by the isCheckPush
 * field of the doctor's settings. On build it sets the title text and attaches a listener that
 * saves each toggle as "1" or "0" through a WaitPrecipePushRequest. It then queries the current
 * setting and mirrors it on the switch. Save errors appear as a short toast; query errors and save
 * successes are ignored.
 */
package cn.elbefen.core.view.mine.businesssetting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.TitanDoctorNetUtil;
import cn.elbefen.core.module.setting.DoctorMySetInfo;
import cn.elbefen.core.module.setting.WaitPrecipePushRequest;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.uikit.BaseFrameLayout;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class WaitCheckPushSettingLayout extends BaseFrameLayout {

    private Switch btnSwitch;
    private TextView tv_push_title;
    public WaitCheckPushSettingLayout(Context context) {
        super(context);
    }

    public WaitCheckPushSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaitCheckPushSettingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        inflate(context, R.layout.layout_setting_push_wait, this);
        btnSwitch = findViewById(R.id.btnSwitch);
        tv_push_title = findViewById(R.id.tv_push_title);
        // The title is set in code, reading as notification of prescriptions pending review, and
        // replaces whatever text the layout file gives this view.
        tv_push_title.setText("待审核处方通知");
        btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unchecked sends "0" and checked sends "1"; unlike the isMarketPlan row, no other
                // view changes with the state.
                String isOpen = "0";
                if(isChecked){
                    isOpen = "1";
                }

                saveDoctorMySet(isOpen);
            }
        });
       // Called after the listener is attached, so a loaded value that flips the switch also
       // triggers a save of that same value.
       queryDoctorMySet();
    }

    private void queryDoctorMySet(){
        TitanDoctorNetUtil.queryDoctorMySet(new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                DoctorMySetInfo info = (DoctorMySetInfo)object;
                if(info != null){
                    // A null response or a value other than 0 or 1 leaves the switch in its
                    // inflated state.
                    if(info.isCheckPush == 0){
                        btnSwitch.setChecked(false);
                    }else if(info.isCheckPush == 1){
                        btnSwitch.setChecked(true);
                    }
                }
            }

            @Override
            public void onError(String error_code, int error_no, String error_message) {

            }
        });
    }
    private void saveDoctorMySet(String isOpen){
        // Same save call as the isMarketPlan switch but with a different request type; the switch
        // keeps its new position if the save fails.
        WaitPrecipePushRequest doctorPushSpRequest = new WaitPrecipePushRequest(isOpen);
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
