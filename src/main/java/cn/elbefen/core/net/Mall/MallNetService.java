/*
 * Retrofit interface for the titan-mall doctor endpoints that MallNetFetcher wraps. Every method
 * sends a JSON Content-Type and the fixed x-channel header, and all except defaultToken also take
 * a shop id that Retrofit puts in the x-mall-shop-id header. The two list methods POST a
 * caller-built RequestBody. The detail, collect, cancel-collect and collection-check methods are
 * GETs that pass the product id as the id query parameter.
 */
package cn.elbefen.core.net.Mall;

import cn.elbefen.core.module.mall.CollectInfo;
import cn.elbefen.core.module.mall.MallDetailInfo;
import cn.elbefen.core.module.mall.RecommendMallInfoList;
import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MallNetService {

    /**
     * 获取默认店铺token
     * @return
     */
    @Headers({"Content-Type: application/json;charset=UTF-8",
            "x-channel: MALL-PLATFORM-MANAGEMENT", })
    @GET("titan-mall/doctor/shop/defaultToken")
    Observable<FetcherResponse<String>> defaultToken();


    /**
     * 推荐
     * @param body
     * @return
     */
    @Headers({"Content-Type: application/json;charset=UTF-8",
            "x-channel: MALL-PLATFORM-MANAGEMENT",})
    @POST("titan-mall/doctor/spu/recommendList")
    Observable<FetcherResponse<RecommendMallInfoList>> recommendList(@Body RequestBody body,
                                                                     @Header("x-mall-shop-id") String shopId);

    /**
     * 收藏列表
     * @param body
     * @return
     */
    @Headers({"Content-Type: application/json;charset=UTF-8",
            "x-channel: MALL-PLATFORM-MANAGEMENT", })
    @POST("titan-mall/doctor/spu/list")
    Observable<FetcherResponse<RecommendMallInfoList>> favouriteList(@Body RequestBody body,
                                                                     @Header("x-mall-shop-id") String shopId);


    /**
     * 商品详情
     * @param id
     * @param shopId
     * @return
     */
    @Headers({"Content-Type: application/json;charset=UTF-8",
            "x-channel: MALL-PLATFORM-MANAGEMENT",})
    @GET("titan-mall/doctor/spu/getById")
    Observable<FetcherResponse<MallDetailInfo>> getMallDetail(@Query("id") String id,
                                                                  @Header("x-mall-shop-id") String shopId);

    /**
     * 商品详情
     * @param id
     * @param shopId
     * @return
     */
    @Headers({"Content-Type: application/json;charset=UTF-8",
            "x-channel: MALL-PLATFORM-MANAGEMENT",})
    @GET("titan-mall/doctor/spu/getSpuInfoById")
    Observable<FetcherResponse<MallDetailInfo>> getSpuInfoById(@Query("id") String id,
                                                              @Header("x-mall-shop-id") String shopId);

    /**
     * 收藏商品
     * @param id
     * @param shopId
     * @return
     */
    @Headers({"Content-Type: application/json;charset=UTF-8",
            "x-channel: MALL-PLATFORM-MANAGEMENT",})
    @GET("titan-mall/doctor/spu/collect")
    Observable<FetcherResponse<Object>> collect(@Query("id") String id,
                                               @Header("x-mall-shop-id") String shopId);


    /**
     * 取消收藏商品
     * @param id
     * @param shopId
     * @return
     */
    @Headers({"Content-Type: application/json;charset=UTF-8",
            "x-channel: MALL-PLATFORM-MANAGEMENT",})
    @GET("titan-mall/doctor/spu/cancelCollect")
    Observable<FetcherResponse<Object>> cancelCollect(@Query("id") String id,
                                                @Header("x-mall-shop-id") String shopId);

    /**
     * 判断是否收藏
     * @param id
     * @param shopId
     * @return
     */
    @Headers({"Content-Type: application/json;charset=UTF-8",
            "x-channel: MALL-PLATFORM-MANAGEMENT",})
    @GET("titan-mall/doctor/spu/checkIsCollectBySpuId")
    Observable<FetcherResponse<CollectInfo>> checkIsCollectBySpuId(@Query("id") String id,
                                                        @Header("x-mall-shop-id") String shopId);

}
