/*
 * Callback that receives an InquiryRequest once it has loaded successfully.
 */
package cn.elbefen.core.view.home.inquiry.request.sercice;

import cn.elbefen.core.module.inquiry.InquiryRequest;

public interface OnCallbackRequest {
    void onSuccess(InquiryRequest inquiry);
}
