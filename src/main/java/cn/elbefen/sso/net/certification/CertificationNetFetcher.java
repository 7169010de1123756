/*
 * Client-side entry point for doctor certification: submitting a certification, loading the
 * department and title lists, reading account and doctor certification records, and fetching the
 * IH switch and one global config value. All seven methods follow one pattern. Each builds a
 * CertificationNetService through the inherited createService(), makes the call on the io
 * scheduler, and observes on the Android main thread. Each also hands errors to HttpResponseFunc
 * through onErrorResumeNext, so subscribers receive whatever that function returns instead of the
 * raw error. Callers build every JSON RequestBody, and nothing is cached here.
 */
package cn.elbefen.sso.net.certification;

import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.sso.bean.LevelListBean;
import cn.elbefen.sso.model.HstSwitchInfo;
import cn.elbefen.sso.model.RespCertificationFiles;
import cn.elbefen.sso.model.RespCertificationFilesList;
import cn.elbefen.sso.model.RespGetIHAllow;

import com.youth.picker.entity.ProvinceModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class CertificationNetFetcher extends FetcherBase {

    private static final String TAG = "CertificationNetFetcher";


    public CertificationNetFetcher() {
        // Must name the interface that the casts below expect, or each cast will fail when a
        // method runs.
        super(CertificationNetService.class);
    }


    /**
     * 认证
     * @param body
     * @return
     */
    public Observable<FetcherResponse<String>> certification(RequestBody body){
        // The body the caller prepares goes through unchanged as the POST payload. The result is a
        // plain String payload inside FetcherResponse.
        return ((CertificationNetService) createService()).certification(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 获取科室
     * @return
     */
    public Observable<FetcherResponse<List<ProvinceModel>>> getKs(){
        // Department data is parsed straight into the picker library's ProvinceModel entities, so
        // no mapping step happens here.
        return ((CertificationNetService) createService()).getKs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 获取职称
     * @return
     */
    public Observable<FetcherResponse<List<LevelListBean>>> getLevel(){
        // Takes no input, because the GET carries neither body nor query.
        return ((CertificationNetService) createService()).getLevel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 获取用户认证信息
     * @param body
     * @return
     */
    public Observable<FetcherResponse<RespCertificationFiles>> getDocAccountByApp(RequestBody body){
        // Returns one RespCertificationFiles for the account. getCertDoctorByApp below returns a
        // RespCertificationFilesList instead.
        return ((CertificationNetService) createService()).getDocAccountByApp(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }


    /**
     * 获取医生认证信息
     * @param body
     * @return
     */
    public Observable<FetcherResponse<RespCertificationFilesList>> getCertDoctorByApp(RequestBody body){
        return ((CertificationNetService) createService()).getCertDoctorByApp(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 获取IH开关信息
     * @return
     */
    public Observable<FetcherResponse<RespGetIHAllow>> getIHAllow(){
        // Parameterless GET, resolved like the others against getBaseIHApiUrl().
        return ((CertificationNetService) createService()).getIHAllow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 按key获取全局配置信息
     * @return
     */
    public Observable<FetcherResponse<HstSwitchInfo>> getGlobalKeyValueInfo(String hospitalId){
        // The argument becomes the key query parameter, so passing 42 sends ?key=42 on the
        // request.
        return ((CertificationNetService) createService()).getGlobalKeyValueInfo(hospitalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }



    @Override
    protected String getBaseUrl() {
        // Every path in CertificationNetService resolves against this base URL, including the bare
        // getGlobalKeyValueInfo.
        return NetConst.getBaseIHApiUrl();
    }
}
