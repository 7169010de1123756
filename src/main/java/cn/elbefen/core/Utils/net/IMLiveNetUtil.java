/*
 * Wraps TitanDoctorFetcher calls used by the chat screens. Request objects are serialised with
 * Gson into a JSON RequestBody with the utf-8 media type, and the fetcher's observable is
 * subscribed immediately. Results are forwarded to an IBaseCallBack. The anonymous Observers leave
 * onSubscribe empty, so their Disposables are not kept. Failure reporting differs per method: some
 * stay silent on a non-zero code or null data, some call onError with code 0 and empty texts, and
 * the two group-member lookups may call onSuccess several times, once per matching member.
 */
package cn.elbefen.core.Utils.net;

import android.content.Context;

import cn.elbefen.core.R;
import cn.elbefen.core.module.CreateLiveSessionResult;
import cn.elbefen.core.module.IM.CheckTalkInfo;
import cn.elbefen.core.module.IM.TeamZT;
import cn.elbefen.core.module.UserMessage;
import cn.elbefen.core.module.search.PatientBrieflyInfo;
import cn.elbefen.core.net.Request.CheckTalkRequest;
import cn.elbefen.core.net.Request.CreateLiveSessionRequest;
import cn.elbefen.core.net.Request.RecommendedProductRequest;
import cn.elbefen.core.net.Request.RemindPatientMsgRequest;
import cn.elbefen.core.net.Request.SendToMemberRequest;
import cn.elbefen.core.net.TitanDoctor.TitanDoctorFetcher;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.FetcherResponse;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.BaseObserver;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description: 业务实现
 */
public class IMLiveNetUtil {

    /**
     * Posts the request as JSON to create a live session. A successful result reaches
     * baseCallBack's onSuccess; on failure onError is called with code 0 and the
     * failure text.
     */
    public static void createLiveSession(Context mContext,boolean showLoading,final CreateLiveSessionRequest createLiveSessionRequest, final IBaseCallBack baseCallBack){

        String loading;
        if (showLoading) {
            loading = mContext.getResources().getString(R.string.chat_create_live_ession_fail);
        }else {
            loading = mContext.getResources().getString(R.string.chat_create_live_ession_fail);
        }

        // Gson by default leaves out null fields of the request. The resulting string is sent with
        // the utf-8 JSON media type.
        String content = new Gson().toJson(createLiveSessionRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);

        TitanDoctorFetcher mTitanDoctorFetcher = new TitanDoctorFetcher();
        // baseCallBack is used without a null check, so callers must pass a non-null callback.
        mTitanDoctorFetcher.createLiveSession(body).subscribe(new BaseObserver<CreateLiveSessionResult>() {
            @Override
            protected void onSuccess(Object createLiveSessionResult) {
                baseCallBack.onSuccess(createLiveSessionResult);
            }

            @Override
            protected void onFail(String errorMsg) {
                baseCallBack.onError("", 0, errorMsg);
            }
        });

    }

    /**
     * Looks up a patient's brief info by id. Only a code-0 response with data reaches onSuccess. A
     * non-zero code or null data produces no callback, and a stream error calls onError with code
     * 0 and empty texts.
     */
    public static void getLessById(Context mContext,String patientId,IBaseCallBack baseCallBack){
        TitanDoctorFetcher mTitanDoctorFetcher = new TitanDoctorFetcher();
        mTitanDoctorFetcher.getLessById(patientId).subscribe(new Observer<FetcherResponse<PatientBrieflyInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<PatientBrieflyInfo> patientBrieflyInfo) {
                if (patientBrieflyInfo != null) {
                    if(patientBrieflyInfo.code==0) {
                        if(patientBrieflyInfo.data!=null){
                            baseCallBack.onSuccess(patientBrieflyInfo.data);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("",0,"");

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The request is posted and every observer method is empty, so neither the response nor any
     * failure is reported back to the caller.
     */
    public static void imSendToMember(SendToMemberRequest sendToMemberRequest){
        String content = new Gson().toJson(sendToMemberRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        TitanDoctorFetcher mTitanDoctorFetcher = new TitanDoctorFetcher();
        mTitanDoctorFetcher.imSendToMember(body).subscribe(new Observer<FetcherResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<String> patientBrieflyInfo) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only code 0 with data reaches onSuccess. onError is empty here, so a transport failure
     * produces no callback, and neither does a non-zero code or a missing payload.
     */
    public static void checkTalk(CheckTalkRequest checkTalkRequest, IBaseCallBack baseCallBack) {
        String content = new Gson().toJson(checkTalkRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);

        TitanDoctorFetcher mTitanDoctorFetcher = new TitanDoctorFetcher();
        mTitanDoctorFetcher.checkTalk(body).subscribe(new Observer<FetcherResponse<CheckTalkInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<CheckTalkInfo> checkTalkInfo) {
                if (checkTalkInfo != null) {
                    if(checkTalkInfo.code==0) {
                        if(checkTalkInfo.data!=null){
                            baseCallBack.onSuccess(checkTalkInfo.data);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A code-0 response with non-null data is forwarded as a plain Object, and a stream error
     * calls onError with code 0 and empty strings. A non-zero code or null data results in no
     * callback.
     */
    public static void recommendedProducts(RecommendedProductRequest recommendedProductRequest, IBaseCallBack baseCallBack) {
        String content = new Gson().toJson(recommendedProductRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);

        TitanDoctorFetcher mTitanDoctorFetcher = new TitanDoctorFetcher();
        mTitanDoctorFetcher.recommendedProducts(body).subscribe(new Observer<FetcherResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<Object> objectFetcherResponse) {
                if (objectFetcherResponse != null) {
                    if(objectFetcherResponse.code==0) {
                        if(objectFetcherResponse.data!=null){
                            baseCallBack.onSuccess(objectFetcherResponse.data);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, "");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Follows the same delivery rules as recommendedProducts: code 0 with data goes to onSuccess,
     * a stream error goes to onError with code 0, and other responses stay silent.
     */
    public static void sendRemindPatientMsg(RemindPatientMsgRequest remindPatientMsgRequest, IBaseCallBack baseCallBack) {
        String content = new Gson().toJson(remindPatientMsgRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);

        TitanDoctorFetcher mTitanDoctorFetcher = new TitanDoctorFetcher();
        mTitanDoctorFetcher.sendRemindPatientMsg(body).subscribe(new Observer<FetcherResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<Object> objectFetcherResponse) {
                if (objectFetcherResponse != null) {
                    if(objectFetcherResponse.code==0) {
                        if(objectFetcherResponse.data!=null){
                            baseCallBack.onSuccess(objectFetcherResponse.data);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, "");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends a RemindPatientMsgRequest to the fetcher's getComplete call. Its delivery rules are
     * the same as sendRemindPatientMsg's.
     */
    public static void getComplete(RemindPatientMsgRequest remindPatientMsgRequest, IBaseCallBack baseCallBack) {
        String content = new Gson().toJson(remindPatientMsgRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);

        TitanDoctorFetcher mTitanDoctorFetcher = new TitanDoctorFetcher();
        mTitanDoctorFetcher.getComplete(body).subscribe(new Observer<FetcherResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<Object> objectFetcherResponse) {
                if (objectFetcherResponse != null) {
                    if(objectFetcherResponse.code==0) {
                        if(objectFetcherResponse.data!=null){
                            baseCallBack.onSuccess(objectFetcherResponse.data);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, "");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Resolves the TeamZT for a group. With code 0 the caller hears exactly once: onSuccess when
     * data is present, onError when it is null. A non-zero code or a null response stays silent.
     */
    public static void getTeamIdByGroupId(String groupId, IBaseCallBack baseCallBack) {
        TitanDoctorFetcher mTitanDoctorFetcher = new TitanDoctorFetcher();
        mTitanDoctorFetcher.getTeamIdByGroupId(groupId).subscribe(new Observer<FetcherResponse<TeamZT>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<TeamZT> createLiveSessionResultBoxResponse) {
                if (createLiveSessionResultBoxResponse != null) {
                    if(createLiveSessionResultBoxResponse.code==0) {
                        if(createLiveSessionResultBoxResponse.data!=null){
                            baseCallBack.onSuccess(createLiveSessionResultBoxResponse.data);
                        }
                        // This is checked as a second if rather than an else. The effect is the
                        // same because data does not change between the two checks.
                        if(createLiveSessionResultBoxResponse.data==null){
                            baseCallBack.onError("", 0, "");
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, "");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the group's members as a map keyed by account id and reports every member except the
     * logged-in doctor, calling onSuccess once for each. Example: a map holding the doctor and two
     * others yields two onSuccess calls, in the map's iteration order. An empty map yields no call
     * at all, not even onError.
     */
    public static void getMemberIdByGroupId(String groupId, IBaseCallBack baseCallBack) {
        TitanDoctorFetcher mTitanDoctorFetcher = new TitanDoctorFetcher();
        mTitanDoctorFetcher.getGroupMember2(groupId).subscribe(new Observer<FetcherResponse<Map<String,UserMessage>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<Map<String,UserMessage>> objectFetcherResponse) {
                if (objectFetcherResponse != null) {
                    if(objectFetcherResponse.code==0) {
                        if(objectFetcherResponse.data!=null){

                            Map<String,UserMessage> mMap=objectFetcherResponse.data;
                            if(mMap!=null){
                                for(String mStr:mMap.keySet()){

                                    UserMessage mUserMessage=mMap.get(mStr);
                                    // The login state is read on every pass and dereferenced at
                                    // the comparison below, so this path needs a logged-in user. A
                                    // null UserInfo would raise a NullPointerException there.
                                    UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                                    // skip the logged-in doctor's own account
                                    if(!mStr.equals(mUserInfo.docAccountId)){
                                        baseCallBack.onSuccess(mUserMessage);
                                    }

                                }
                            }else {
                                baseCallBack.onError("", 0, "");
                            }
                        }
                        if(objectFetcherResponse.data==null){
                            baseCallBack.onError("", 0, "");
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, "");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uses the same member map as getMemberIdByGroupId but filters by userTypeEnum equal to
     * "MEMBER" instead of by account id. Each matching member gets its own onSuccess call. Members
     * with a null type are skipped, and a map with no match yields no callback.
     */
    public static void getMemberIdByGroupIdPatientId(String groupId, IBaseCallBack baseCallBack) {
        TitanDoctorFetcher mTitanDoctorFetcher = new TitanDoctorFetcher();
        mTitanDoctorFetcher.getGroupMember2(groupId).subscribe(new Observer<FetcherResponse<Map<String,UserMessage>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FetcherResponse<Map<String,UserMessage>> objectFetcherResponse) {
                if (objectFetcherResponse != null) {
                    if(objectFetcherResponse.code==0) {
                        if(objectFetcherResponse.data!=null){

                            Map<String,UserMessage> mMap=objectFetcherResponse.data;
                            if(mMap!=null){
                                for(UserMessage mUserMessage:mMap.values()){
                                    // The null check must come first because equals is called on
                                    // userTypeEnum itself.
                                    if(mUserMessage.userTypeEnum!=null){
                                        if(mUserMessage.userTypeEnum.equals("MEMBER")){
                                            baseCallBack.onSuccess(mUserMessage);
                                        }
                                    }
                                }
                            }else {
                                baseCallBack.onError("", 0, "");
                            }
                        }
                        if(objectFetcherResponse.data==null){
                            baseCallBack.onError("", 0, "");
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                baseCallBack.onError("", 0, "");
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
