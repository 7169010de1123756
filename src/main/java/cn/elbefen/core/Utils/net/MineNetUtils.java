/*
 * Requests staff details for a list of doctor ids. The ids are wrapped in a StaffRequest and sent
 * as a JSON body through MineRetroFetcher. The first returned DoctorInfo is passed to the
 * callback. Null input returns before any request is made.
 */
package cn.elbefen.core.Utils.net;

import cn.elbefen.core.module.meeting.DoctorInfo;
import cn.elbefen.core.module.meeting.StaffRequest;
import cn.elbefen.core.net.Mine.MineRetroFetcher;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.FetcherResponse;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MineNetUtils {
    /**
     * 获取医生信息接口
     */
    public static void findStaffListAndAccountByIds(List<String> doctorId, final IBaseCallBack mIBaseCallBack) {
        // Both guards return silently, so with a null list or a null callback no request is sent
        // and no callback fires.
        if (doctorId == null) {
            return;
        }
        if (mIBaseCallBack == null) {
            return;
        }
        StaffRequest staffRequest = new StaffRequest(doctorId);
        String strEntity = new Gson().toJson(staffRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        MineRetroFetcher mineRetroFetcher = new MineRetroFetcher();
        mineRetroFetcher.findStaffListAndAccountByIds(body).subscribe(new Observer<FetcherResponse<List<DoctorInfo>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<List<DoctorInfo>> response) {
                // Only the first DoctorInfo is passed on, even when several ids were sent. A
                // non-zero code, a null response or an empty list is reported through onError.
                if (response != null && response.code == 0 && response.data != null && response.data.size() != 0) {
                    if (response.data != null) {
                        mIBaseCallBack.onSuccess(response.data.get(0));
                    }
                } else {
                    // How the code is chosen: a response with code 4 reports 4. A code-0 response
                    // with a null or empty list, or a null response, reports -1. The message is
                    // always empty in this branch.
                    mIBaseCallBack.onError("", response != null && response.code != 0 ? response.code : -1, "");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stream errors are printed first and then reported with -1 and the throwable's
                // message.
                e.printStackTrace();
                mIBaseCallBack.onError("",-1, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
