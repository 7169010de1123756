/*
 * Builds the order-management inquiry query, but only when the content view is an
 * OnLIneWaitLayout. It stores the query in the inherited request field, makes the layout visible
 * and passes the query to mOnCallbackRequest.onSuccess when a callback is set. The query covers
 * seven chat types, page 0 with 10 rows, the caller's status list and an empty string as the
 * constructor's last argument.
 */
package cn.elbefen.core.view.home.inquiry.request.impl;

import android.view.View;

import cn.elbefen.core.module.inquiry.InquiryRequest;
import cn.elbefen.core.view.home.InquiryTypeEnun;
import cn.elbefen.core.view.home.inquiry.OnLIneWaitLayout;
import cn.elbefen.core.view.home.inquiry.SearchDoctorPatttientLayout;
import cn.elbefen.core.view.home.inquiry.request.sercice.OnRequestService;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

public class OnRequestOrderManageServiceImpl extends OnRequestService {
	private int page = 0;
	private SearchDoctorPatttientLayout online_search_manage;
	private OnLIneWaitLayout online_wait_layout;

	@Override
	public void onRequest(int typeName, int[] statusList, View top, View content) {
		// If the content view is null or of another type, the method returns before any request is
		// built, so no callback fires.
		if (content == null) {
			return;
		}

		if (!(content instanceof OnLIneWaitLayout)) {
			return;
		}
		this.online_wait_layout = (OnLIneWaitLayout) content;
		UserInfo userInfo = (UserInfo) ApplicationImpl
				.getIApplication().getLoginService().getUserInfo();
		int[] visitTypes = { InquiryTypeEnun.IMAGE_INQUIRY.getChatType(),
				InquiryTypeEnun.VIDEO_INQUIRY.getChatType(),
				InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType(),
				InquiryTypeEnun.FAST_CONSULTATION.getChatType(),
				InquiryTypeEnun.ONLINE_SONSULT.getChatType(),
				InquiryTypeEnun.CONSULT_VIDEO.getChatType(),
				InquiryTypeEnun.TELEPHONE_CONSULT.getChatType()

		};
		request = new InquiryRequest(visitTypes, page, 10, statusList, "");
		request.visitTypes = visitTypes;
		request.queryDoctorInfo = true;
		online_wait_layout.setVisibility(View.VISIBLE);
		if (mOnCallbackRequest != null) {
			mOnCallbackRequest.onSuccess(request);
		}

	}

}
