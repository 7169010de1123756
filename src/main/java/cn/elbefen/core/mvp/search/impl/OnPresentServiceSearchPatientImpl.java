/*
 * Presenter that searches patients by member details and reshapes the member result into a
 * TeletextCardInfoList. onApply accepts only a MemberDetailRequest and sends it through the member
 * network factory. On success it maps each MemberPersionItem to a TeletextOrderInfo before handing
 * the list to the callback. Failures are shown as a toast and then reported through onFail.
 */
package cn.elbefen.core.mvp.search.impl;

import cn.elbefen.core.module.teletext.TeletextCardInfoList;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.netmodel.member.factory.OnMemberEnum;
import cn.elbefen.core.netmodel.member.factory.OnMemberFacory;
import cn.elbefen.core.netmodel.member.request.MemberDetailRequest;
import cn.elbefen.core.netmodel.member.result.MemberPersionItem;
import cn.elbefen.core.netmodel.member.result.Memberdetail;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.ArrayList;
import java.util.List;

public class OnPresentServiceSearchPatientImpl extends OnPresentService {
    @Override
    public void onApply(Object params) {
        if (params == null) {
            return;
        }
        if (!(params instanceof MemberDetailRequest)) {
            return;
        }
        OnNetWorkService onNetWorkService = OnMemberFacory.getChatService(OnMemberEnum.MEMBER_DETAIL.getNameType());
        if (null == onNetWorkService) {
            return;
        }
        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
                Memberdetail memberdetail = (Memberdetail) data;
                // A null resultList ends the call with neither onSuccess nor onFail, so the view
                // receives no callback.
                List<MemberPersionItem> mMemberListResult = memberdetail.resultList;
                if (mMemberListResult == null) {
                    return;
                }
                TeletextCardInfoList resultList = new TeletextCardInfoList();
                List<TeletextOrderInfo> list = new ArrayList<>();
                // Each member becomes one order entry, kept in the same order; an empty list still
                // reports success with an empty list and the server's totalCount.
                for (MemberPersionItem memberPersionItem : mMemberListResult) {
                    TeletextOrderInfo orderInfo = new TeletextOrderInfo();
                    orderInfo.patientId = memberPersionItem.patientId;
                    // Only patientId is set on orderInfo itself; the rest goes into its
                    // patientResp, which must already exist after construction.
                    orderInfo.patientResp.age = memberPersionItem.age;
                    orderInfo.patientResp.name = memberPersionItem.patientName;
                    orderInfo.patientResp.sex = memberPersionItem.sex;
                    orderInfo.patientResp.idNo = memberPersionItem.idNo;
                    orderInfo.patientResp.birthday = memberPersionItem.birthday;
                    list.add(orderInfo);
                }
                resultList.resultList = list;
                // totalCount is copied from the response rather than counted from list, so it can
                // differ from the number of entries built.
                resultList.totalCount = memberdetail.totalCount;
                if (mOnPreCallback != null) {
                    mOnPreCallback.onSuccess(resultList);
                }
            }

            @Override
            public void onFail(String errMsg) {
                if (mOnPreCallback != null) {
                    // The error message is shown first, then onFail is signalled.
                    mOnPreCallback.onToastMessage(errMsg);
                    mOnPreCallback.onFail();
                }
            }
        });
        onNetWorkService.onRequest(params);

    }
}
