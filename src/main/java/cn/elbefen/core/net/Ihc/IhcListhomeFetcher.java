/*
 * Client for the scheduled-task server whose base address comes from
 * NetConst.getBaseScheduledtaskUrl. Each public method calls createService, casts the result to
 * IhcListhomeService and invokes the matching endpoint. Every call then gets the same chain: the
 * request subscribes on the IO scheduler, emissions are observed on the Android main thread, and
 * errors are replaced by the Observable that HttpResponseFunc returns. No fields besides TAG are
 * declared, so calls share no state defined here.
 */
package cn.elbefen.core.net.Ihc;

import cn.elbefen.core.module.home.ThcList;
import cn.elbefen.core.module.member.PersionCount;
import cn.elbefen.core.module.mine.IhcList;
import cn.elbefen.core.module.mine.MineIhcListDetail;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import retrofit2.http.Body;

/**
 * 访问核心数据
 */

public class IhcListhomeFetcher extends FetcherBase {

    private final static String TAG = IhcListhomeFetcher.class.getSimpleName();

    public IhcListhomeFetcher() {
        super(IhcListhomeService.class);
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseScheduledtaskUrl();
    }

    /**
     * 搜索任务
     *
     * @param body
     * @return
     */
    public Observable<FetcherResponse<ThcList>> searchTask(@Body RequestBody body) {
        // The caller must serialise the search criteria into body; it is forwarded unchanged as
        // the POST body of planInstanceTask/searchTask.
        return ((IhcListhomeService) createService()).searchTask(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * 获取套餐
     *
     * @param doctorId
     * @return
     */
    public Observable<FetcherResponse<IhcList>> getSetMealParticipantsByDoctorId(String doctorId) {
        // doctorId is sent as the doctorId query parameter of a GET to
        // planOrder/getPlanOrderByDoctorId. Retrofit omits the parameter when the value is null.
        return ((IhcListhomeService) createService()).getSetMealParticipantsByDoctorId(doctorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }


    /**
     * 根据计划ID搜索患者
     *
     * @param body
     * @return
     */
    public Observable<FetcherResponse<MineIhcListDetail>> searchPatientsByPlanId(@Body RequestBody body) {
        return ((IhcListhomeService) createService()).searchPatientsByPlanId(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * @param doctorId
     * @param planId
     * @return
     */
    public Observable<FetcherResponse<Object>> getAvgTimeByMonth(String doctorId, String planId) {
        // Both ids become query parameters. The payload type is Object, so callers must inspect
        // the converted value themselves.
        return ((IhcListhomeService) createService()).getAvgTimeByMonth(doctorId, planId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }


    /**
     * 下单人数
     *
     * @param id
     * @return
     */
    public Observable<FetcherResponse<PersionCount>> getOrderById(String id) {
        // Requests planTemplate/getById with id as the query parameter and yields a PersionCount
        // payload.
        return ((IhcListhomeService) createService()).getOrderById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * 根据订单ID集合获取订单成功数和场景购买套餐人数
     *
     * @param id
     * @return
     */
    public Observable<FetcherResponse<Object>> countByOrderId(RequestBody id) {
        // The parameter named id is the whole POST body, not a single identifier string. The reply
        // payload is untyped Object.
        return ((IhcListhomeService) createService()).countByOrderId(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }
}
