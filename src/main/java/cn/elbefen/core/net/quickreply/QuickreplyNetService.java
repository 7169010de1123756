/*
 * Retrofit interface with one GET to doctorQuickReply/replyList that passes docId as a query
 * parameter and parses the reply as FetcherResponse<QuickReplyDate>.
 */
package cn.elbefen.core.net.quickreply;

import cn.elbefen.declare.data.FetcherResponse;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.quickreply.QuickReplyDate;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface QuickreplyNetService {

    @GET("doctorQuickReply/replyList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FetcherResponse<QuickReplyDate>> replyList(@Query("docId") String docId);

}
