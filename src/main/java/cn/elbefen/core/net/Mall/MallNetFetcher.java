/*
 * Wraps MallNetService for the mall endpoints, resolved against NetConst.getBaseIHApiLoginUrl.
 * defaultToken takes no arguments and yields a String. Every other method forwards a shop id,
 * which the service sends as the x-mall-shop-id header, along with either a RequestBody for list
 * queries or a product id for detail and collection calls. All calls share one chain:
 * createService is cast to MallNetService, the request runs on the IO scheduler, results arrive on
 * the Android main thread, and errors are swapped for the Observable that HttpResponseFunc yields.
 */
package cn.elbefen.core.net.Mall;

import cn.elbefen.core.module.mall.CollectInfo;
import cn.elbefen.core.module.mall.MallDetailInfo;
import cn.elbefen.core.module.mall.RecommendMallInfoList;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class MallNetFetcher extends FetcherBase {
    private final static String TAG = MallNetFetcher.class.getSimpleName();

    public MallNetFetcher() {
        super(MallNetService.class);
    }

    @Override
    protected String getBaseUrl() {
        return NetConst.getBaseIHApiLoginUrl();
    }

    /**
     * The only mall call here without a caller-supplied value, so no x-mall-shop-id header is
     * sent.
     */
    public Observable<FetcherResponse<String>> defaultToken() {
        return ((MallNetService) createService()).defaultToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * body goes out unchanged as the POST body, and shopId becomes the x-mall-shop-id header.
     */
    public Observable<FetcherResponse<RecommendMallInfoList>> recommendList(RequestBody body, String shopId) {
        return ((MallNetService) createService()).recommendList(body,shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * Same shape as recommendList but posts to titan-mall/doctor/spu/list, and the reply is also
     * read as a RecommendMallInfoList.
     */
    public Observable<FetcherResponse<RecommendMallInfoList>> favouriteList(RequestBody body, String shopId) {
        return ((MallNetService) createService()).favouriteList(body,shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     *
     * @param id
     * @return
     */
    public Observable<FetcherResponse<MallDetailInfo>> getMallDetail(String id, String shopId) {
        // GET to spu/getById with id as the query parameter; it returns the same MallDetailInfo
        // type as getSpuInfoById but from a different path.
        return ((MallNetService) createService()).getMallDetail(id,shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     *
     * @param id
     * @param shopId
     * @return
     */
    public Observable<FetcherResponse<MallDetailInfo>> getSpuInfoById(String id, String shopId) {
        // GET to spu/getSpuInfoById. The reply converts to MallDetailInfo, like getMallDetail.
        return ((MallNetService) createService()).getSpuInfoById(id,shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * 收藏
     * @param id
     * @param shopId
     * @return
     */
    public Observable<FetcherResponse<Object>> collect(String id, String shopId) {
        // A GET request, so the product id query parameter and the shop header carry the whole
        // action. The payload is untyped Object.
        return ((MallNetService) createService()).collect(id,shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * 取消收藏
     * @param id
     * @param shopId
     * @return
     */
    public Observable<FetcherResponse<Object>> cancelCollect(String id, String shopId) {
        // Mirror of collect against spu/cancelCollect with the same id and shop header.
        return ((MallNetService) createService()).cancelCollect(id,shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

    /**
     * 判断是否收藏
     * @param id
     * @param shopId
     * @return
     */
    public Observable<FetcherResponse<CollectInfo>> checkIsCollectBySpuId(String id, String shopId) {
        // Yields a CollectInfo for the given product id within the given shop.
        return ((MallNetService) createService()).checkIsCollectBySpuId(id,shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc<>());
    }
}
