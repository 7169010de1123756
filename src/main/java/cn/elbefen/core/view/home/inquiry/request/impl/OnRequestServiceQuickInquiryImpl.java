/*
 * Builds the quick-inquiry query from typeName, the logged-in doctor's id and the status list,
 * without using either view. When the first status is 2, it clears resourceId, scopes the query to
 * the doctor's department and sets six secondary visit types. If typeName also matches
 * OnChatModel.QUICKINQUIRY, it sorts ascending by date and then by start_time. The query is stored
 * in the inherited request field and sent to mOnCallbackRequest.onSuccess when a callback is set.
 */
package cn.elbefen.core.view.home.inquiry.request.impl;

import android.view.View;

import cn.elbefen.core.module.inquiry.InquiryRequest;
import cn.elbefen.core.view.home.InquiryTypeEnun;
import cn.elbefen.core.view.home.inquiry.OnChatModel;
import cn.elbefen.core.view.home.inquiry.request.sercice.OnRequestService;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class OnRequestServiceQuickInquiryImpl extends OnRequestService {
	private int page = 0;

	@Override
	public void onRequest(int typeName, int[] statusList, View top, View content) {
		UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService()
				.getUserInfo();
		request = new InquiryRequest(typeName, userInfo.doctorId, page, 10,
				statusList);
		// statusList must not be empty, because only its first element is compared, both here and
		// in the sort check below.
		if (statusList[0] == 2) {
			request.resourceId = null;
			request.deptId = userInfo.deptId;
			request.visitTypeSeconds.clear();
			request.visitTypeSeconds.add(InquiryTypeEnun.ONLINE_SONSULT
					.getChatType());
			request.visitTypeSeconds
					.add(InquiryTypeEnun.TELEPHONE_CONSULT.getChatType());
			request.visitTypeSeconds
					.add(InquiryTypeEnun.IMAGE_INQUIRY.getChatType());
			request.visitTypeSeconds
					.add(InquiryTypeEnun.VIDEO_INQUIRY.getChatType());
			request.visitTypeSeconds
					.add(InquiryTypeEnun.CONSULT_VIDEO.getChatType());
			request.visitTypeSeconds
					.add(InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType());
		}
		if (typeName == OnChatModel.QUICKINQUIRY.getNameType()
				&& statusList[0] == 2) {
			List<InquiryRequest.SortInfoBean> sortInfoBeenList = new ArrayList<>();
			sortInfoBeenList.add(new InquiryRequest.SortInfoBean("date", "ASC"));
			sortInfoBeenList.add(new InquiryRequest.SortInfoBean(
					"start_time", "ASC"));
			request.sortInfoList = sortInfoBeenList;
		}
		if (mOnCallbackRequest != null) {
			mOnCallbackRequest.onSuccess(request);
		}
	}

}
