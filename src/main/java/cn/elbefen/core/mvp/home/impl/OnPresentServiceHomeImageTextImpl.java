/*
 * Requests the home-screen consultation counts for the current month so far. onApply builds a date
 * range from the first of this month to today and sends it with the logged-in doctorId as a
 * GetHomeVideoRequest through the HOME_TEXT_IMAGE_COUNT network service. The raw reply is then
 * forwarded to mOnPreCallback.
 */
package cn.elbefen.core.mvp.home.impl;

import cn.elbefen.core.net.Request.GetHomeVideoRequest;
import cn.elbefen.core.netmodel.home.factory.OnHomeEnum;
import cn.elbefen.core.netmodel.home.factory.OnHomeFacory;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.Calendar;

public class OnPresentServiceHomeImageTextImpl extends OnPresentService {
    @Override
    public void onApply(Object param) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        UserInfo doctor = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if( doctor == null ) {
            return;
        }
        // Month and day are zero-padded to two digits. On day 7 of month index 2, the range runs
        // from year-03-01 to year-03-07. On the first of a month, both ends are the same day.
        String BeginDate = year + "-" + String.format("%02d", month) + "-" + "01";
        String EndDate = year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day);
        GetHomeVideoRequest request = new GetHomeVideoRequest(null, doctor.doctorId, BeginDate, EndDate);
        OnNetWorkService netWorkService = OnHomeFacory.getChatService(OnHomeEnum.HOME_TEXT_IMAGE_COUNT.getNameType());
        if( netWorkService == null )
            return;
        netWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
                // The reply is passed on unchanged, with no null or type check.
                if ( mOnPreCallback == null )
                    return;
                mOnPreCallback.onSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                if ( mOnPreCallback == null )
                    return;
                mOnPreCallback.onToastMessage(msg);
                mOnPreCallback.onFail();
            }
        });
        netWorkService.onRequest(request);
    }
}
