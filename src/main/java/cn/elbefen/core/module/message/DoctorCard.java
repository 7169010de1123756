/*
 * Bindable card for one doctor in a selectable list, holding a name, an id, an account id and a
 * selected flag. Each setter notifies its BR property so bound views update, and tapping the card
 * toggles the flag.
 */
package cn.elbefen.core.module.message;

import android.util.Log;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;

public class DoctorCard extends BaseObservable {
    /**
     * A fixed placeholder name stays here until setDoctorName replaces it.
     */
    public String doctorName = "测试";
    public String id;
    public boolean dataStatisticsOpen;
    public String docAccountId;

    @Bindable
    public String getDocAccountId() {
        return docAccountId;
    }

    public void setDocAccountId(String docAccountId) {
        this.docAccountId = docAccountId;
        notifyPropertyChanged(BR.docAccountId);
    }

    @Bindable
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        notifyPropertyChanged(BR.id);
    }

    @Bindable
    public boolean isDataStatisticsOpen() {
        return dataStatisticsOpen;
    }

    public void setDataStatisticsOpen(boolean dataStatisticsOpen) {
        this.dataStatisticsOpen = dataStatisticsOpen;
        notifyPropertyChanged(BR.dataStatisticsOpen);
    }

    @Bindable
    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
        notifyPropertyChanged(BR.doctorName);
    }

    public void onClickItem(View view) {
        Log.d("被点击了", "点击事件的发生");
        // The inner assignment flips the field first, then the setter writes the same value back
        // and raises the change for BR.dataStatisticsOpen; for example, false becomes true and
        // bound views then see true.
        setDataStatisticsOpen(dataStatisticsOpen = !dataStatisticsOpen);
    }
}
