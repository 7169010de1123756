/*
 * Bindable model for one push notification switch row. videoType holds a PushEnum code that
 * selects which server flag the row shows and saves. Setting the name triggers a server query. The
 * reply callback reads videoType when it runs, so videoType must be set before then, in practice
 * before setName. The matching server flag, 0 or 1, is copied onto dataStatisticsClick. Toggling
 * the switch sends "1" or "0" in a request type chosen by the same code, and the save callbacks
 * never change the local switch state.
 */
package cn.elbefen.core.module.mine;

import android.util.Log;
import android.widget.CompoundButton;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.Utils.net.TitanDoctorNetUtil;
import cn.elbefen.core.module.setting.DoctorMySetInfo;
import cn.elbefen.core.module.setting.DoctorPushisMarkAppointRequest;
import cn.elbefen.core.module.setting.DoctorPushisMarkIPURequest;
import cn.elbefen.core.module.setting.DoctorPushisMarkImGroupRequest;
import cn.elbefen.core.module.setting.DoctorPushisMarkRequest;
import cn.elbefen.core.module.setting.DoctorPushisMarkSysRequest;
import cn.elbefen.declare.base.IBaseCallBack;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class PushSetttingModel extends BaseObservable {

    /**
     * These fields are public, so direct writes skip the change notifications. Only the setters
     * refresh bound views.
     */
    public  double price;
   public  int videoType;
    public  String name;
    /**
     * dataStatisticsClick is the switch state driven by the server reply. dataStatisticsShow is
     * only stored and notified through its setter.
     */
    public boolean dataStatisticsShow;
    public boolean dataStatisticsClick;
    @Bindable
    public boolean isDataStatisticsShow() {
        return dataStatisticsShow;
    }

    public void setDataStatisticsShow(boolean dataStatisticsShow) {
        this.dataStatisticsShow = dataStatisticsShow;
        notifyPropertyChanged(BR.dataStatisticsShow);
    }
    @Bindable
    public boolean isDataStatisticsClick() {
        return dataStatisticsClick;
    }

    public void setDataStatisticsClick(boolean dataStatisticsClick) {
        this.dataStatisticsClick = dataStatisticsClick;
        notifyPropertyChanged(BR.dataStatisticsClick);
    }


    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
        // Every setName call starts a fresh query, so setting the name twice fetches twice.
        queryDoctorMySet();
    }
    @Bindable
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
        notifyPropertyChanged(BR.price);
    }
    @Bindable
    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
        notifyPropertyChanged(BR.videoType);
    }



    /**
     * isChecked true sends "1" and false sends "0". The switch keeps whatever the user chose,
     * because neither save callback resets it.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        saveDoctorMySet(isChecked?"1":"0");
    }


    /**
     * Example: with videoType 3, only isMarketPlanPatientIpu is consulted. A value of 1 turns the
     * switch on and 0 turns it off. Any other value, or a videoType outside 1 to 5, leaves the
     * switch unchanged.
     */
    private void queryDoctorMySet() {
        TitanDoctorNetUtil.queryDoctorMySet(new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                DoctorMySetInfo info = (DoctorMySetInfo) data;
                if (info == null) return;
                Log.d("当前的类型",videoType+"===="+info.toString());
                if(videoType== PushEnum.PATIENT_UPLOAD_TASK.getPush_type()){
                    if(info.isPush==0){
                        setDataStatisticsClick(false);
                    }
                    if(info.isPush==1){
                        setDataStatisticsClick(true);
                    }
                }
                if(videoType== PushEnum.SYS_NOTAFICATTION.getPush_type()){
                    if(info.isMarketPlanSys==0){
                        setDataStatisticsClick(false);
                    }
                    if(info.isMarketPlanSys==1){
                        setDataStatisticsClick(true);
                    }
                }
                if(videoType== PushEnum.PATIENT_IPU_TASK.getPush_type()){
                    if(info.isMarketPlanPatientIpu==0){
                        setDataStatisticsClick(false);
                    }
                    if(info.isMarketPlanPatientIpu==1){
                        setDataStatisticsClick(true);
                    }


                }
                if(videoType== PushEnum.IM_MESSAGE.getPush_type()){
                    if(info.isMarketPlanImGroup==0){
                        setDataStatisticsClick(false);
                    }
                    if(info.isMarketPlanImGroup==1){
                        setDataStatisticsClick(true);
                    }

                }
                if(videoType== PushEnum.EQUITY_ORDER.getPush_type()){
                    if(info.isMarketPlanAppointment==0){
                        setDataStatisticsClick(false);
                    }
                    if(info.isMarketPlanAppointment==1){
                        setDataStatisticsClick(true);
                    }


                }


           }
            // Query failures are silent: the switch keeps its prior value and no message is shown.
            @Override
            public void onError(String funcName, int errorCode, String errorMessage) {
            }
        });
    }

    private void saveDoctorMySet(String booleanStr) {
        // Defaults to the upload-task request, so a videoType outside 1 to 5 still saves through
        // that type. Example: videoType 2 replaces it with a DoctorPushisMarkSysRequest, and
        // videoType 5 with a DoctorPushisMarkAppointRequest.
        Object request = new DoctorPushisMarkRequest(booleanStr);


        if(videoType== PushEnum.PATIENT_UPLOAD_TASK.getPush_type()){
               request = new DoctorPushisMarkRequest(booleanStr);
        }
        if(videoType== PushEnum.SYS_NOTAFICATTION.getPush_type()){
             request = new DoctorPushisMarkSysRequest(booleanStr);
        }
      if(videoType== PushEnum.PATIENT_IPU_TASK.getPush_type()){
             request = new DoctorPushisMarkIPURequest(booleanStr);
        }

        if(videoType== PushEnum.IM_MESSAGE.getPush_type()){
             request = new DoctorPushisMarkImGroupRequest(booleanStr);
        }
        if(videoType== PushEnum.EQUITY_ORDER.getPush_type()){
                request = new DoctorPushisMarkAppointRequest(booleanStr);
        }




        Log.d("当前的类型请求任务",videoType+"===="+request.toString());
        TitanDoctorNetUtil.saveDoctorMySet(request, new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.d("当前的类型请求任务1",videoType+"===="+data);
            }
            // A failed save only shows the server's message as a toast; dataStatisticsClick is not
            // rolled back.
            @Override
            public void onError(String funcName, int errorCode, String errorMessage) {
                ToastUtil.toastShortMessage(errorMessage);
            }
        });
    }




   }
