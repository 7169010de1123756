/*
 * Bindable model for a call dialog that shows a name, a phone number and the user's own number.
 * Both buttons post the same DIALOG_DISMISS event on the default EventBus, so confirm and cancel
 * behave alike here.
 */
package cn.elbefen.core.module.message;

import android.util.Log;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.declare.data.NotifyEvent;

import org.greenrobot.eventbus.EventBus;

public class CallPhoneModel extends BaseObservable {
    private String name;
    private String phone;
    private String myPhone;
    /**
     * careNumber is a plain field with no bindable getter, so changing it does not refresh bound
     * views.
     */
    public int careNumber;

    @Bindable
    public String getMyPhone() {
        return myPhone;
    }

    public void setMyPhone(String myPhone) {
        this.myPhone = myPhone;
        notifyPropertyChanged(BR.myPhone);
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
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(BR.phone);
    }

    //点击了确定按钮
    public void onClickCallin(View view) {
        // The second NotifyEvent argument is left empty; only the DIALOG_DISMISS name marks this
        // event.
        EventBus.getDefault().post(new NotifyEvent("DIALOG_DISMISS", ""));
        Log.d("测试下1", "---" + view.getParent());
    }

    //点击了取消按钮
    public void onClickCallcancel(View view) {
        EventBus.getDefault().post(new NotifyEvent("DIALOG_DISMISS", ""));
        Log.d("测试下2", "---" + view.getParent());

    }
}
