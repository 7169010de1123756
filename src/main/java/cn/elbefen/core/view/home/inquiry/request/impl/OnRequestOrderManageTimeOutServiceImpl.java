/*
 * Builds the timed-out order query, but only when the content view is an OnLIneWaitLayout. It uses
 * the same seven chat types as the order-management query. It calls a three-argument
 * InquiryRequest constructor that takes neither the status list nor a doctor id. The query goes
 * into the inherited request field, the layout is made visible, and mOnCallbackRequest.onSuccess
 * receives the query when a callback is set.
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

public class OnRequestOrderManageTimeOutServiceImpl extends OnRequestService {
	private int page = 0;
	private SearchDoctorPatttientLayout online_search_manage;
	private OnLIneWaitLayout online_wait_layout;

	@Override
	public void onRequest(int typeName, int[] statusList, View top, View content) {
		// Unless content is a non-null OnLIneWaitLayout, the method returns early and no request
		// is built or reported.
		if (content == null) {
			return;
		}

		if (!(content instanceof OnLIneWaitLayout)) {
			return;
		}

		this.online_wait_layout = (OnLIneWaitLayout) content;
		UserInfo userInfo = (UserInfo) ApplicationImpl
				.getIApplication().getLoginService().getUserInfo();
		// 超时订单管理
		int[] visitTypes = { InquiryTypeEnun.IMAGE_INQUIRY.getChatType(),
				InquiryTypeEnun.VIDEO_INQUIRY.getChatType(),
				InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType(),
				InquiryTypeEnun.FAST_CONSULTATION.getChatType(),
				InquiryTypeEnun.ONLINE_SONSULT.getChatType(),
				InquiryTypeEnun.CONSULT_VIDEO.getChatType(),
				InquiryTypeEnun.TELEPHONE_CONSULT.getChatType()

		};
		request = new InquiryRequest(page, page, 10);
		request.visitTypes = visitTypes;
		request.queryDoctorInfo = true;
		online_wait_layout.setVisibility(View.VISIBLE);
		if (mOnCallbackRequest != null) {
			mOnCallbackRequest.onSuccess(request);
		}

	}

}
