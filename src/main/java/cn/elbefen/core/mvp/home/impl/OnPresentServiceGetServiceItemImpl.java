/*
 * Fetches the doctor's service-item list and uses it in two ways. The first item goes to the view
 * for display, and every item updates the logged-in UserInfo's inquiry permissions and
 * medical-record flag, which are then stored back. onApply works only when the presenter's
 * callback implements OnPreCallbackDoctorInfoService. The network service comes from OnHomeFacory
 * under HOME_MINE_DOCTOR__WORK_INFO, and the param argument is ignored.
 */
package cn.elbefen.core.mvp.home.impl;

import cn.elbefen.core.module.meeting.HomeMineInfo;
import cn.elbefen.core.mvp.home.service.OnPreCallbackDoctorInfoService;
import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.List;

/**
 * 获取服务项目列表集合
 */

public class OnPresentServiceGetServiceItemImpl extends OnPresentService {
    /**
     * Typed view of mOnPreCallback, kept so the asynchronous success and fail handlers can reach
     * the view-specific methods. Each onApply call reassigns it.
     */
    private OnPreCallbackDoctorInfoService mOnPreCallbackDoctorInfoService;
    @Override
    public void onApply(Object param) {
        if(mOnPreCallback == null)
            return;
        if(!(mOnPreCallback instanceof OnPreCallbackDoctorInfoService))
            return;
        mOnPreCallbackDoctorInfoService = (OnPreCallbackDoctorInfoService) mOnPreCallback;
        OnNetWorkService request = OnHomeFacory.getChatService(OnHomeEnum.HOME_MINE_DOCTOR__WORK_INFO.getNameType());
        if(request == null)
            return;
        request.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
                    List<HomeMineInfo> list = (List<HomeMineInfo>) data;
                if( list == null ) {
                    return;
                }
                // A null or empty result leaves both the view and UserInfo untouched.
                if( list.size()==0){
                    return;
                }
                if(mOnPreCallbackDoctorInfoService != null){
                     mOnPreCallbackDoctorInfoService.onShowDocotorInfo(list.get(0));
                }
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                for (HomeMineInfo bean : list){
                    if(bean.serviceTypeCode == null)
                        continue;
                    if (bean.serviceTypeCode.equals("1")){ //图文
                        // A service is blocked only when openPrescription and status are both 1.
                        // Any other pair, for example openPrescription 1 with status 0, leaves it
                        // allowed. Codes 4 and 10 below follow the same rule.
                        if(bean.openPrescription == 1 &&  bean.status == 1){ //关闭
                            userInfo.isAllowImageInquity = false;
                        } else {//开启
                            userInfo.isAllowImageInquity = true;
                        }
                    }
                    if (bean.serviceTypeCode.equals("4")){ //视频
                        if(bean.openPrescription == 1 &&  bean.status == 1){ //关闭
                            userInfo.isAllowVideoInquity = false;
                        } else {//开启
                            userInfo.isAllowVideoInquity = true;
                        }
                    }
                    if (bean.serviceTypeCode.equals("10")){ //电话
                        if(bean.openPrescription == 1 &&  bean.status == 1){ //关闭
                            userInfo.isAllowPhoneInquity = false;
                        } else {//开启
                            userInfo.isAllowPhoneInquity = true;
                        }
                    }
                    // Codes 8, 11 and 12 all write the same field. When the list holds several of
                    // them, the last one in list order decides medicalRecordFlag.
                    if(bean.serviceTypeCode.equals("8") || bean.serviceTypeCode.equals("11") || bean.serviceTypeCode.equals("12")){
                       userInfo.medicalRecordFlag = bean.medicalRecordFlag ;
                    }
                }
                // Saves the changed UserInfo back through the login service so later reads see the
                // new flags.
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
            }

            @Override
            public void onFail(String msg) {
                // A failure only shows the message, and the cached UserInfo flags keep their
                // previous values.
                if( mOnPreCallbackDoctorInfoService!= null)
                    mOnPreCallbackDoctorInfoService.onToastMessage(msg);
            }
        });
        request.onRequestGet(new Object());
    }
}
