/*
 * Bindable row model for one consultation type with an on/off accept switch. A click flips the
 * switch at once, then sends an OpenDoctorWorkRequest for the current doctor with the new state
 * and this row's type. If the request fails, the row is set back.
 */
package cn.elbefen.core.module.mine;

import android.util.Log;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.netmodel.my.factory.OnMineEnum;
import cn.elbefen.core.netmodel.my.factory.OnMineFacory;
import cn.elbefen.core.netmodel.my.request.OpenDoctorWorkRequest;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

public class WorkSetttingModel extends BaseObservable {

    /**
     * Switch state shown by the row. It is updated before the server answers.
     */
    private boolean accept;

    //问诊类型
    private int type;

    private String name;

    private String serviceName;

    @Bindable
    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
        notifyPropertyChanged(BR.serviceName);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        notifyPropertyChanged(BR.type);
    }

    @Bindable
    public boolean isAccept() {
        return accept;
    }

    public void setAccept(boolean accept) {
        this.accept = accept;
        notifyPropertyChanged(BR.accept);
    }


    /**
     * 打开/关闭
     */
    public void onOpenChange(View view) {
        Log.d("这里被点击了", "被点击了");
        // Flips before the request is built, so request.open carries the new state. For example,
        // accept false becomes true after the click and the request sends open true.
        setAccept(!accept);
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        final OpenDoctorWorkRequest request = new OpenDoctorWorkRequest();
        request.doctorId = userInfo.doctorId;
        request.open = accept;
        request.type = type;
        // When no service exists for MINE_SETTING_INQUITY, the method returns with the switch
        // already flipped and no request sent.
        OnNetWorkService onNetWorkService = OnMineFacory.getChatService(OnMineEnum.MINE_SETTING_INQUITY.getNameType());
        if (onNetWorkService == null) {
            return;
        }
        // On failure the switch goes back to the state it had before the click.
        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object bean) {

            }

            @Override
            public void onFail(String error) {
                // Uses request.open rather than accept, so the restored value is the inverse of
                // what this click sent: sent true, restored false.
                setAccept(!request.open);

            }
        });
        // The callback was attached just above, before this call, so the result is delivered to
        // it.
        onNetWorkService.onRequest(request);
    }


}
