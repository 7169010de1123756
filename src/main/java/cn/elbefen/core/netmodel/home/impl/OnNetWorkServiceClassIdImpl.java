/*
 * Requests the class list from VideoNetFetcher when onRequestGet is called and forwards the result
 * to the registered callback. It then scans the list for the entry whose className equals the
 * logged-in user's tenantId and stores that entry's classId in the static
 * ApplicationImpl.UGC_CLASS_ID. The callback runs before the static is written, so code reacting
 * to onSuccess still sees the previous value.
 */
package cn.elbefen.core.netmodel.home.impl;

import cn.elbefen.core.module.video.ClassIDInfo;
import cn.elbefen.core.module.video.ClassIDInfoList;
import cn.elbefen.core.net.Video.VideoNetFetcher;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.BaseObserver;
import cn.elbefen.declare.net.OnNetWorkService;

/**
 * 获取视频课程的分类ID
 */
public class OnNetWorkServiceClassIdImpl extends OnNetWorkService {

    public OnNetWorkServiceClassIdImpl(){}

    @Override
    public void onRequestGet(Object body) {
        super.onRequestGet(body);

        new VideoNetFetcher().getClassList().subscribe(new BaseObserver<ClassIDInfoList>() {
            @Override
            protected void onSuccess(Object data) {
                if (mOnNetCallback != null) {
                    mOnNetCallback.onSuccess(data);
                }

                // The user info is read when the response arrives, not when the request was sent.
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                            /*
                 *匹配当前账号的classId(UGC内容)
                 */
                ClassIDInfoList classIDInfoList = (ClassIDInfoList) data;
                // Only the first matching entry is used. If none matches, UGC_CLASS_ID keeps its
                // old value. For example, with entries named A, B, B and tenantId B, the classId
                // of the second entry is stored.
                for (ClassIDInfo classIDInfo : classIDInfoList) {
                    if (classIDInfo.className.equals(userInfo.tenantId)) {
                        ApplicationImpl.UGC_CLASS_ID = classIDInfo.classId;
                        break;
                    }
                }
            }

            @Override
            protected void onFail(String message) {
                // On failure nothing global changes; only the callback is told.
                if (mOnNetCallback != null) {
                    mOnNetCallback.onFail(message);
                }
            }
        });
    }
}
