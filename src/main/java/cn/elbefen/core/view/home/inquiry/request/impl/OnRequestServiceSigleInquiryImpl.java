/*
 * Builds the single-inquiry query from typeName, the logged-in doctor's id, page 0 with 10 rows
 * and the status list, and stores it in the inherited request field. It passes the query to
 * mOnCallbackRequest.onSuccess when a callback is set, and neither view argument is used.
 */
package cn.elbefen.core.view.home.inquiry.request.impl;

import android.view.View;

import cn.elbefen.core.module.inquiry.InquiryRequest;
import cn.elbefen.core.view.home.inquiry.request.sercice.OnRequestService;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

public class OnRequestServiceSigleInquiryImpl extends OnRequestService {
	private int page = 0;

	@Override
	public void onRequest(int typeName, int[] statusList, View top, View content) {
		UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication()
				.getLoginService().getUserInfo();
		request = new InquiryRequest(typeName, userInfo.doctorId, page, 10,
				statusList);
		if (mOnCallbackRequest != null) {
			mOnCallbackRequest.onSuccess(request);
		}
	}
}
