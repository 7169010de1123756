/*
 * Sends the logged-in doctor's doctorId to MeetingNetFetcher.getServiceItem and forwards the
 * returned list to the callback. It then copies the departmentCode of the list's first entry into
 * the stored user info's deptId and hands the changed object back through setUserInfo. The body
 * argument only reaches the superclass; the request itself depends on the login service's current
 * user info.
 */
package cn.elbefen.core.netmodel.home.impl;

import android.util.Log;

import cn.elbefen.core.module.meeting.HomeMineInfo;
import cn.elbefen.core.net.Metting.MeetingNetFetcher;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.List;

/**
 * 获取当前医生的科室编码并保存到用户信息
 */
public class OnNetWorkServiceDeptId extends OnNetWorkService {

    public OnNetWorkServiceDeptId(){}

    @Override
    public void onRequest(Object body) {
        super.onRequest(body);
        // doctorId is read once, when the request is built.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        new MeetingNetFetcher().getServiceItem(userInfo.doctorId).subscribe(new BaseObserver<List<HomeMineInfo>>() {
            @Override
            protected void onSuccess(Object data) {
                if (mOnNetCallback != null) {
                    mOnNetCallback.onSuccess(data);
                }
                List<HomeMineInfo> infos = (List<HomeMineInfo>) data;
                // A null or empty list ends here after the callback has already run, and deptId
                // stays unchanged.
                if (infos == null) {
                    return;
                }
                if (infos.size() == 0) {
                    return;
                }
                // Only index 0 counts: entries with department codes X and Y set deptId to X.
                HomeMineInfo info = infos.get(0);
                // The user info is fetched again at response time and passed to setUserInfo after
                // the change, so the login service receives the updated object.
                UserInfo ui = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                ui.deptId = info.departmentCode;
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(ui);
                Log.d("当前的对象信息",data.toString());
            }

            @Override
            protected void onFail(String message) {
                if (mOnNetCallback != null) {
                    mOnNetCallback.onFail(message);
                }
            }
        });
    }
}
