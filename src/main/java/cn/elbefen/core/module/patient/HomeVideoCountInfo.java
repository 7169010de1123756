/*
 * Bindable monthly consultation statistics for a home screen. It holds per-kind counts, each with
 * a setter that notifies data binding by its BR id. It also builds a month title from the device
 * clock and opens the analysis list in a web view on click.
 */
package cn.elbefen.core.module.patient;

import android.content.Intent;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.framework.webview.WebViewActivity;

import java.util.Calendar;

public class HomeVideoCountInfo extends BaseObservable {
    /**
     * Count fields declared public can be assigned directly, which bypasses the change
     * notification their setters send.
     */
    public int consultVideoNum;
    public int consultNum;
    public int imageTextNum;
    public int videoNum;
    public int outpatientNum;
    /**
     * The two telephone counters are separate values, each with its own getter, setter and BR id.
     */
    private int telephoneConsultationNum;
    private int telephoneConsultNum;
    public int fastNum;
    public int num;
    public String dateStr;
    @Bindable
    public int getConsultVideoNum() {
        return consultVideoNum;
    }

    public void setConsultVideoNum(int consultVideoNum) {
        this.consultVideoNum = consultVideoNum;
        notifyPropertyChanged(BR.consultVideoNum);
    }

    @Bindable
    public int getTelephoneConsultationNum() {
        return telephoneConsultationNum;
    }

    public void setTelephoneConsultationNum(int telephoneConsultationNum) {
        this.telephoneConsultationNum = telephoneConsultationNum;
        notifyPropertyChanged(BR.telephoneConsultationNum);
    }

    @Bindable
    public int getTelephoneConsultNum() {
        return telephoneConsultNum;
    }

    public void setTelephoneConsultNum(int telephoneConsultNum) {
        this.telephoneConsultNum = telephoneConsultNum;
        notifyPropertyChanged(BR.telephoneConsultNum);
    }

    /**
     * Overwritten on every getEverDay call, so a value passed to setEverDay lasts only until the
     * next read.
     */
    private String everDay;
    @Bindable
    public int getFastNum() {
        return fastNum;
    }

    public void setFastNum(int fastNum) {
        this.fastNum = fastNum;
        notifyPropertyChanged(BR.fastNum);
    }

    @Bindable
    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
        notifyPropertyChanged(BR.imageName);
    }

    @Bindable
    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
        notifyPropertyChanged(BR.videoName);
    }

    /**
     * Backing fields for the bindable getImageName and getVideoName above. They are public, so
     * direct writes skip notification.
     */
    public String imageName;
    public String videoName;
    /**
     * 当月接诊数据标题
     */
    public String getEverDay() {
        // Uses the device's default time zone, so the title follows the phone's clock.
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1. For example, in the third month it
        // returns 2, and the title shows 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        everDay = year + "年" + month + "月接诊数据";
        return everDay;
    }

    /**
     * Not bindable and sends no notification, and the next getEverDay replaces the stored value.
     */
    public void setEverDay(String everDay) {
        this.everDay = everDay;
    }
    @Bindable
    public int getConsultNum() {
        return consultNum;
    }

    public void setConsultNum(int consultNum) {
        this.consultNum = consultNum;
        notifyPropertyChanged(BR.consultNum);
    }
    @Bindable
    public int getImageTextNum() {
        return imageTextNum;
    }

    public void setImageTextNum(int imageTextNum) {
        this.imageTextNum = imageTextNum;
        notifyPropertyChanged(BR.imageTextNum);
    }

    @Bindable
    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
        notifyPropertyChanged(BR.videoNum);
    }

    @Bindable
    public int getOutpatientNum() {
        return outpatientNum;
    }

    public void setOutpatientNum(int outpatientNum) {
        this.outpatientNum = outpatientNum;
        notifyPropertyChanged(BR.outpatientNum);
    }

    @Bindable
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
        notifyPropertyChanged(BR.num);
    }

    @Bindable
    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
        notifyPropertyChanged(BR.dateStr);
    }

    public void onDetailList(View view) {
        // String.format with no arguments returns the text unchanged.
        String url = String.format("/analysis/list");
        // The route goes to WebViewActivity under the "router" extra, and the activity is started
        // from the clicked view's context.
        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
        intent.putExtra("router", url);
        view.getContext().startActivity(intent);
    }

}
