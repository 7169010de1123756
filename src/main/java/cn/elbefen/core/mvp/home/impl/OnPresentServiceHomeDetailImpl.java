/*
 * Loads the logged-in doctor's own profile for the home-screen header. onApply reads doctorId from
 * the stored UserInfo and sends it as the single id of a DocStaffListRequest through the
 * HOME_TITLE_DETAIL network service. It then takes the first returned RespDoctorInfo, shortens its
 * name for display, and passes it to mOnPreCallback.onSuccess. A missing user or an empty doctorId
 * ends the call without any callback.
 */
package cn.elbefen.core.mvp.home.impl;

import android.text.TextUtils;

import cn.elbefen.core.module.mine.RespDoctorInfo;
import cn.elbefen.core.module.mine.RespDoctorInfoList;
import cn.elbefen.core.net.Request.DocStaffListRequest;
import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnPresentServiceHomeDetailImpl  extends OnPresentService {
    @Override
    public void onApply(Object param) {
        UserInfo doctor = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if( doctor == null ) {
            return;
        }
        if( TextUtils.isEmpty(doctor.doctorId)){
            return;
        }
        DocStaffListRequest request = new DocStaffListRequest();
        request.idList.add(doctor.doctorId);
        if( request.idList.size() == 0 ) {
            return;
        }
        OnNetWorkService netWorkService = OnHomeFacory.getChatService(OnHomeEnum.HOME_TITLE_DETAIL.getNameType());
        if( netWorkService == null )
            return;
        netWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
                if(data == null){
                    return;
                }
                RespDoctorInfoList doctorInfoList = (RespDoctorInfoList) data;
                if(doctorInfoList.size()== 0){
                    return;
                }
                // Only the first entry is used, since the request carries one id.
                RespDoctorInfo bean = doctorInfoList.get(0);
                String name = bean.name;
                // Names made only of ASCII letters are cut at 16 characters, and all other names
                // at 10, with "..." appended. A 21-letter Latin name keeps its first 16 letters
                // plus "...". "John Smith Jr" fails the letter check because of its spaces, so it
                // becomes "John Smith...".
                if(name != null && isEnglish(name)){
                    if(name.length() > 16){ //16个字母显示到........
                        bean.setName(name.substring(0, 16) + "...");
                    } else {
                        bean.setName(name);
                    }
                } else if(name != null && name.length() > 10){ //10个字显示到……
                    bean.setName(name.substring(0, 10) + "...");
                } else {
                    bean.setName(name);
                }
                // The name is rewritten on the bean before this check, so the shortening happens
                // even when no callback is set.
                if ( mOnPreCallback == null )
                    return;
                mOnPreCallback.onSuccess(bean);
            }
            @Override
            public void onFail(String msg) {
                if ( mOnPreCallback == null )
                    return;
                // A failure shows the message first and then signals onFail.
                mOnPreCallback.onToastMessage(msg);
                mOnPreCallback.onFail();
            }
        });
        netWorkService.onRequest(request);
    }
    /**
     * 是否只含英文字母
     */
    private boolean isEnglish(String name){
        return name.matches("^[a-zA-Z]*");
    }
}
