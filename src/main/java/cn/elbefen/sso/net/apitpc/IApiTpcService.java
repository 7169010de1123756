/*
 * Declares one POST, tsOrganization/loadAllByStaffId, which sends its RequestBody unchanged and
 * reads the reply as an agency list.
 */
package cn.elbefen.sso.net.apitpc;

import cn.elbefen.declare.data.FetcherHostIDResponse;
import cn.elbefen.sso.bean.AgencyListBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 查询员工所属机构
 */
public interface IApiTpcService {

    @POST("tsOrganization/loadAllByStaffId")
    Observable<FetcherHostIDResponse<AgencyListBean>> getAllAgency(@Body RequestBody body);
}
