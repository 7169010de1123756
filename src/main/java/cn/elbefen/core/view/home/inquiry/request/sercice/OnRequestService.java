/*
 * Base for inquiry request strategies: subclasses implement onRequest for a button, a page counter
 * and views, and report results through the callback set by setOnCallbackRequest.
 */
package cn.elbefen.core.view.home.inquiry.request.sercice;

import android.view.View;

import cn.elbefen.core.module.inquiry.InquiryRequest;

public abstract class OnRequestService {
    protected InquiryRequest request;
    protected OnCallbackRequest mOnCallbackRequest;

    public abstract void onRequest(int whatButton, int[] pageNum, View recyclerView, View viewTipJ);

    public void setOnCallbackRequest(OnCallbackRequest mOnCallbackRequest) {
        this.mOnCallbackRequest = mOnCallbackRequest;
    }
}
