/*
 * Declares one GET with no parameters, and its leading-slash path replaces any path in the base
 * URL.
 */
package cn.elbefen.core.net.Home;

import cn.elbefen.core.module.PageCardList;
import cn.elbefen.declare.data.FetcherResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface HomePageRetroService {

    @GET("/getHomePageList") Observable<FetcherResponse<PageCardList>> getHomePageList();

}
