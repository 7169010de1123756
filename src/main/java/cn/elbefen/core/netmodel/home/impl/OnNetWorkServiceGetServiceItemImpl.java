/*
 * Sends the logged-in doctor's doctorId to MeetingNetFetcher.getServiceItem and passes the
 * returned list or the failure message to the callback unchanged. It makes the same request as
 * OnNetWorkServiceDeptId but writes nothing back to the user info. Callers that need deptId
 * updated must use that class instead.
 */
package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.module.meeting.HomeMineInfo;
import cn.elbefen.core.net.Metting.MeetingNetFetcher;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.List;

/**
 * 获取当前的菜单
 */
public class OnNetWorkServiceGetServiceItemImpl extends OnNetWorkService {

    public OnNetWorkServiceGetServiceItemImpl(){}

    @Override
    public void onRequestGet(Object body) {
        super.onRequestGet(body);

        // doctorId is read from the login service at call time, so a user info must already be
        // held there before this runs.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        new MeetingNetFetcher().getServiceItem(userInfo.doctorId).subscribe(new BaseObserver<List<HomeMineInfo>>() {
            @Override
            protected void onSuccess(Object data) {
                if (mOnNetCallback != null) {
                    mOnNetCallback.onSuccess(data);
                }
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
