/*
 * Observable holder for one string, doctorDetail, exposed to data binding through a @Bindable
 * getter, with a helper that treats null, empty and the text "null" as missing.
 */
package cn.elbefen.core.view.home.video.live;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;

public class ShowDoctorModel extends BaseObservable {

    private String doctorDetail;


    @Bindable
    public String getDoctorDetail() {
        return doctorDetail;
    }

    /**
     * Notifying BR.doctorDetail is what makes bound views re-read the getter after the value
     * changes.
     */
    public void setDoctorDetail(String doctorDetail) {
        this.doctorDetail = doctorDetail;
        notifyPropertyChanged(BR.doctorDetail);
    }

    /**
     * For example isNull(null), isNull("") and isNull("null") return true, while isNull(" ")
     * returns false.
     */
    public boolean isNull(String param) {
        return  null == param || param.equals("") || param.length() == 0 || param.equals("null");
    }


}
