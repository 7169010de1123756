/*
 * Turns the member and group endpoints of MemberNetService into streams the UI can subscribe to.
 * The constructor hands the interface class to FetcherBase, and getBaseUrl names the host. Each
 * public method asks createService() for a proxy and calls the same-named endpoint. It runs the
 * request on the io scheduler, moves delivery to the Android main thread and routes failures
 * through HttpResponseFunc. Callers build and own the JSON RequestBody, and nothing here reads or
 * changes it.
 */
package cn.elbefen.core.net.Member;

import cn.elbefen.core.netmodel.member.result.MemberLIstLetter;
import cn.elbefen.core.netmodel.member.result.MemberPersionItem;
import cn.elbefen.core.netmodel.member.result.Memberdetail;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.net.FetcherBase;
import cn.elbefen.declare.net.HttpResponseFunc;
import cn.elbefen.declare.net.NetConst;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class MembernetFetcher extends FetcherBase{

    private static final String TAG = "MembernetFetcher";

    public MembernetFetcher() {
        // Every method below casts createService() to MemberNetService, so the class passed here
        // has to match that cast.
        super(MemberNetService.class);
    }

    @Override
    protected String getBaseUrl() {
        // Member calls resolve against the login API base, not the meeting base that
        // MeetingNetFetcher uses.
        return NetConst.getBaseIHApiLoginUrl();
    }

    /**
     * 查询受托医生名下的会员(分页)
     */
    public Observable<FetcherResponse<Memberdetail>> searchList(RequestBody memeberRquest) {
        // observeOn sits before onErrorResumeNext, so HttpResponseFunc's replacement stream is
        // also built on the main thread. The Retrofit Observable is cold, so no request goes out
        // until someone subscribes.
        return ((MemberNetService)createService()).searchList(memeberRquest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 查询受托医生名下的会员(分页)
     */
    public Observable<FetcherResponse<List<MemberPersionItem>>> searchFollowList(RequestBody memeberRquest) {
        return ((MemberNetService)createService()).searchFollowList(memeberRquest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 查询受托医生名下的会员详情
     */
    public Observable<FetcherResponse<MemberLIstLetter>> searchListLetter(RequestBody memeberRquest) {
        return ((MemberNetService)createService()).searchListLetter(memeberRquest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * The payload is typed Object, so the result carries no typed data beyond the FetcherResponse
     * wrapper.
     */
    public Observable<FetcherResponse<Object>> createGroupPatientByPatient(RequestBody groupRquest) {
        return ((MemberNetService)createService()).createGroupPatientByPatient(groupRquest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * Same Object payload and the same pipeline as createGroupPatientByPatient; only the endpoint
     * differs.
     */
    public Observable<FetcherResponse<Object>> delGroupPatient(RequestBody groupRquest) {
        return ((MemberNetService)createService()).delGroupPatient(groupRquest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new HttpResponseFunc());
    }



}
