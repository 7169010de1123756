/*
 * Builds the online-inquiry query from the bottom layout passed as top. For waiting and booked
 * statuses it makes the quick button unclickable, queries three inquiry types and leaves
 * visitTypeSeconds untouched. For other statuses it makes the button clickable, searches the
 * doctor's department for fast doctors, adds FAST_CONSULTATION and sets visitTypeSeconds to the
 * three inquiry types. The query goes into the inherited request field and then to
 * mOnCallbackRequest.onSuccess when a callback is set.
 */
package cn.elbefen.core.view.home.inquiry.request.impl;

import android.view.View;

import cn.elbefen.core.module.inquiry.InquiryRequest;
import cn.elbefen.core.view.home.AppointMentEnum;
import cn.elbefen.core.view.home.InquiryTypeEnun;
import cn.elbefen.core.view.home.inquiry.OnLineButtomLayout;
import cn.elbefen.core.view.home.inquiry.request.sercice.OnRequestService;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

public class OnRequestServiceOnlineInquiryImpl extends OnRequestService {
	private int page = 0;
	private OnLineButtomLayout online_buttom_layout;

	@Override
	public void onRequest(int typeName, int[] statusList, View top, View content) {
		if (top == null) {
			return;
		}

		if (!(top instanceof OnLineButtomLayout)) {
			return;
		}

		this.online_buttom_layout = (OnLineButtomLayout) top;
		UserInfo userInfo = (UserInfo) ApplicationImpl
				.getIApplication().getLoginService().getUserInfo();
		// The constructor receives an empty array. The branch below chooses the real types, which
		// are assigned to request.visitTypes at the end.
		int[] visitTypes = {};

		request = new InquiryRequest(visitTypes, page, 10, statusList, userInfo.doctorId);
		/*
		 * 在线问诊中待接诊和已预约状态为预约类订单 (待回复为接诊类订单)
		 * 预约类订单不传visitTypeSeconds, 接诊类订单传visitTypeSeconds
		 */

		if (statusList[0] == AppointMentEnum.APPOINT_WAIT_INQUITY.getAppintStatus() ||
				statusList[0] == AppointMentEnum.APPOINT_SUCCESS.getAppintStatus()) {
			if (this.online_buttom_layout != null)
				this.online_buttom_layout.setQuickNoClick();
			visitTypes = new int[]{
					InquiryTypeEnun.IMAGE_INQUIRY.getChatType(),
					InquiryTypeEnun.VIDEO_INQUIRY.getChatType(),
					InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType()
			};
		}else {
			if (this.online_buttom_layout != null)
				this.online_buttom_layout.setQuickClick();
			request.findFast = true;
			request.deptId = userInfo.deptId;
			visitTypes = new int[]{
					InquiryTypeEnun.IMAGE_INQUIRY.getChatType(),
					InquiryTypeEnun.VIDEO_INQUIRY.getChatType(),
					InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType(),
					InquiryTypeEnun.FAST_CONSULTATION.getChatType()
			};
			// Clearing before adding keeps FAST_CONSULTATION out of the secondary list, even
			// though it is in visitTypes.
			request.visitTypeSeconds.clear();
			request.visitTypeSeconds.add(InquiryTypeEnun.IMAGE_INQUIRY.getChatType());
			request.visitTypeSeconds.add(InquiryTypeEnun.VIDEO_INQUIRY.getChatType());
			request.visitTypeSeconds.add(InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType());
		}
		request.visitTypes = visitTypes;
		this.online_buttom_layout.setVisibility(View.VISIBLE);
		if (mOnCallbackRequest != null) {
			mOnCallbackRequest.onSuccess(request);
		}
	}

}
