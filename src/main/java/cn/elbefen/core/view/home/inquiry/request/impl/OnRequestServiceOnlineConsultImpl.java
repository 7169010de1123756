/*
 * Builds the online-consult query from the bottom layout passed as top, and the first status
 * decides which types are queried and whether fast doctors are searched. For waiting and booked
 * statuses it hides the quick option and queries three consult types. For other statuses it shows
 * the quick option, searches the doctor's department for fast doctors, adds FAST_CONSULTATION and
 * sets three secondary consult types. The query is stored in the inherited request field and
 * passed to mOnCallbackRequest.onSuccess when a callback is set.
 */
package cn.elbefen.core.view.home.inquiry.request.impl;

import android.view.View;

import cn.elbefen.core.module.inquiry.InquiryRequest;
import cn.elbefen.core.view.home.AppointMentEnum;
import cn.elbefen.core.view.home.InquiryTypeEnun;
import cn.elbefen.core.view.home.consult.OnLineConsultButtomLayout;
import cn.elbefen.core.view.home.inquiry.request.sercice.OnRequestService;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

public class OnRequestServiceOnlineConsultImpl extends OnRequestService {
	private int page = 0;
	private OnLineConsultButtomLayout online_consult_buttom_layout;

	@Override
	public void onRequest(int typeName, int[] statusList, View top, View content) {
		if (top == null) {
			return;
		}

		if (!(top instanceof OnLineConsultButtomLayout)) {
			return;
		}

		this.online_consult_buttom_layout = (OnLineConsultButtomLayout) top;
		UserInfo userInfo = (UserInfo) ApplicationImpl
				.getIApplication().getLoginService().getUserInfo();
		int[] visitTypes = { InquiryTypeEnun.ONLINE_SONSULT.getChatType(),
				InquiryTypeEnun.CONSULT_VIDEO.getChatType(),
				InquiryTypeEnun.FAST_CONSULTATION.getChatType(),
				InquiryTypeEnun.TELEPHONE_CONSULT.getChatType() };
		// The visitTypes passed here are replaced below by temp. Only statusList[0] chooses the
		// branch, so statusList must hold at least one element or the index throws
		// ArrayIndexOutOfBoundsException.
		request = new InquiryRequest(visitTypes, page, 10, statusList, userInfo.doctorId);
		int[] temp;
		// 非忙时状态下不使用查找快医生
		// 待接诊和已预约不是闲时状态
		if (statusList[0] == AppointMentEnum.APPOINT_WAIT_INQUITY.getAppintStatus() ||
				statusList[0] == AppointMentEnum.APPOINT_SUCCESS.getAppintStatus()) {
			if (this.online_consult_buttom_layout != null)
				this.online_consult_buttom_layout.setNoShowQuick();
			temp = new int[]{
					InquiryTypeEnun.ONLINE_SONSULT.getChatType(),
					InquiryTypeEnun.CONSULT_VIDEO.getChatType(),
					InquiryTypeEnun.TELEPHONE_CONSULT.getChatType()
			};
		} else {
			// 除未预约状态下查找快医生
			if (this.online_consult_buttom_layout != null)
				this.online_consult_buttom_layout.setShowQuick();
			request.findFast = true;
			request.deptId = userInfo.deptId;
			temp = new int[]{
					InquiryTypeEnun.CONSULT_VIDEO.getChatType(),
					InquiryTypeEnun.ONLINE_SONSULT.getChatType(),
					InquiryTypeEnun.FAST_CONSULTATION.getChatType(),
					InquiryTypeEnun.TELEPHONE_CONSULT.getChatType()
			};
			// Clearing first means visitTypeSeconds holds only these three types, so
			// FAST_CONSULTATION is left out of the secondary list.
			request.visitTypeSeconds.clear();
			request.visitTypeSeconds.add(InquiryTypeEnun.ONLINE_SONSULT.getChatType());
			request.visitTypeSeconds.add(InquiryTypeEnun.TELEPHONE_CONSULT.getChatType());
			request.visitTypeSeconds.add(InquiryTypeEnun.CONSULT_VIDEO.getChatType());
		}

		request.visitTypes = temp;
		this.online_consult_buttom_layout.setVisibility(View.VISIBLE);
		if (mOnCallbackRequest != null) {
			mOnCallbackRequest.onSuccess(request);
		}
	}
}
