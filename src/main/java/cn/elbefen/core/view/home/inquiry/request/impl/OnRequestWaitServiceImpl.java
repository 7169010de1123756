/*
 * Builds the waiting-list query, but only when selectView is an OnlineWaitSelectLayout and
 * listView is an OnLIneWaitLayout; any other pair ends the call with nothing built. The first
 * status chooses the branch. Waiting and booked statuses call getWiatList and query six chat types
 * without FAST_CONSULTATION, while other statuses take the quick-doctor path. The list layout is
 * made visible, and then the query, kept in the inherited request field, goes to
 * mOnCallbackRequest.onSuccess when a callback is set.
 */
package cn.elbefen.core.view.home.inquiry.request.impl;

import android.view.View;

import cn.elbefen.core.module.inquiry.InquiryRequest;
import cn.elbefen.core.view.home.AppointMentEnum;
import cn.elbefen.core.view.home.InquiryTypeEnun;
import cn.elbefen.core.view.home.inquiry.OnLIneWaitLayout;
import cn.elbefen.core.view.home.inquiry.OnlineWaitSelectLayout;
import cn.elbefen.core.view.home.inquiry.request.sercice.OnRequestService;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

public class OnRequestWaitServiceImpl extends OnRequestService {
	private int page = 0;
	private OnlineWaitSelectLayout online_wait_select_layout;
	private OnLIneWaitLayout online_wait_layout;

	@Override
	public void onRequest(int typeName, int[] statusList, View selectView, View listView) {
		// All four checks must pass before either layout field is assigned, so a failed check
		// leaves both fields holding whatever an earlier call set.
		if (selectView == null) {
			return;
		}

		if (listView == null) {
			return;
		}

		if (!(selectView instanceof OnlineWaitSelectLayout)) {
			return;
		}

		if (!(listView instanceof OnLIneWaitLayout)) {
			return;
		}

		this.online_wait_select_layout = (OnlineWaitSelectLayout) selectView;
		this.online_wait_layout = (OnLIneWaitLayout) listView;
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
		// The seven types given to the constructor are replaced by temp at the end. statusList[0]
		// is read below, so an empty statusList throws ArrayIndexOutOfBoundsException.
		request = new InquiryRequest(visitTypes, page, 10, statusList, userInfo.doctorId);
		// 非忙时状态下不使用查找快医生
		int[] temp;
		/*
		 * 待接诊和已预约不是闲时状态
		 */
		if (statusList[0] == AppointMentEnum.APPOINT_WAIT_INQUITY.getAppintStatus() ||
				statusList[0] == AppointMentEnum.APPOINT_SUCCESS.getAppintStatus()) {
			if (this.online_wait_select_layout!=null)
				this.online_wait_select_layout.getWiatList();
			// This branch does not touch visitTypeSeconds, so it keeps whatever the constructor
			// gave it.
			temp = new int[]{
					InquiryTypeEnun.IMAGE_INQUIRY.getChatType(),
					InquiryTypeEnun.VIDEO_INQUIRY.getChatType(),
					InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType(),
					InquiryTypeEnun.ONLINE_SONSULT.getChatType(),
					InquiryTypeEnun.CONSULT_VIDEO.getChatType(),
					InquiryTypeEnun.TELEPHONE_CONSULT.getChatType()
			};
		}
		else{
			/*
			 除待接诊外需要排班，且要可以点快医生
			 除预约已预约状态下查找快医生
			 */
			if (this.online_wait_select_layout!=null)
			this.online_wait_select_layout.getWiatAll();
			// Other statuses call getWiatAll, search for quick doctors in the doctor's department,
			// and add FAST_CONSULTATION to the types. visitTypeSeconds is emptied first and then
			// gets six types, leaving out FAST_CONSULTATION.
			request.findFast = true;
			request.deptId = userInfo.deptId;
			temp = new int[]{
					InquiryTypeEnun.IMAGE_INQUIRY.getChatType(),
					InquiryTypeEnun.VIDEO_INQUIRY.getChatType(),
					InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType(),
					InquiryTypeEnun.FAST_CONSULTATION.getChatType(),
					InquiryTypeEnun.ONLINE_SONSULT.getChatType(),
					InquiryTypeEnun.CONSULT_VIDEO.getChatType(),
					InquiryTypeEnun.TELEPHONE_CONSULT.getChatType()
			};
			request.visitTypeSeconds.clear();
			request.visitTypeSeconds.add(InquiryTypeEnun.ONLINE_SONSULT.getChatType());
			request.visitTypeSeconds.add(InquiryTypeEnun.TELEPHONE_CONSULT.getChatType());
			request.visitTypeSeconds.add(InquiryTypeEnun.IMAGE_INQUIRY.getChatType());
			request.visitTypeSeconds.add(InquiryTypeEnun.VIDEO_INQUIRY.getChatType());
			request.visitTypeSeconds.add(InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType());
			request.visitTypeSeconds.add(InquiryTypeEnun.CONSULT_VIDEO.getChatType());
		}

		// Because temp is assigned after both branches, the branch taken alone decides which types
		// are sent.
		request.visitTypes = temp;

		// online_wait_layout cannot be null here, since it was cast from listView and a null
		// listView returns early.
		online_wait_layout.setVisibility(View.VISIBLE);
		if (mOnCallbackRequest != null) {
			mOnCallbackRequest.onSuccess(request);
		}

	}

}
