/*
 * Requests one member's detail and passes a single MemberPersionItem to the callback. The argument
 * goes straight into the request. In the reply, an item is delivered only when the result list
 * holds exactly one entry, and the reply's totalCount is written onto that item first.
 */
package cn.elbefen.core.mvp.message.impl;

import cn.elbefen.core.netmodel.member.factory.OnMemberEnum;
import cn.elbefen.core.netmodel.member.factory.OnMemberFacory;
import cn.elbefen.core.netmodel.member.result.MemberPersionItem;
import cn.elbefen.core.netmodel.member.result.Memberdetail;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.List;

public class OnPresentServiceMemberdetailImpl extends OnPresentService {
    @Override
    public void onApply(Object o) {
        OnNetWorkService onNetWorkService = OnMemberFacory.getChatService(OnMemberEnum.MEMBER_DETAIL.getNameType());
        if (onNetWorkService == null) {
            return;
        }

        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object response) {
                Memberdetail memberdetail = (Memberdetail) response;

                List<MemberPersionItem> resultList = memberdetail.resultList;
                // A null list, an empty list or one with two or more items all end without any
                // callback.
                if (resultList == null) {
                    return;
                } else {

                    if (resultList.size() == 1) {
                        MemberPersionItem memberPersionItem = resultList.get(0);
                        // The item is changed in place to carry the outer reply's totalCount
                        // before it is handed on.
                        memberPersionItem.totalCount = memberdetail.totalCount;
                        if (mOnPreCallback != null) {
                            mOnPreCallback.onSuccess(memberPersionItem);
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                if (mOnPreCallback != null) {
                    // The toast is shown before onFail, and neither runs without a callback.
                    mOnPreCallback.onToastMessage(msg);
                    mOnPreCallback.onFail();
                }
            }
        });


        // The argument is forwarded as given, with no null or type check here.
        onNetWorkService.onRequest(o);
    }
}
