/*
 * Loads a member list, optionally for one group, and expands the grouped reply into flat rows for
 * the callback. The reply's resultList holds entries with orderNum, number and offset fields.
 * onSuccess creates `number` MemberPersionItem rows per entry, marks only the first of each run
 * with the letter, and stamps every row with the reply's totalCount. The rows are sent to the
 * callback as one list.
 */
package cn.elbefen.core.mvp.message.impl;

import cn.elbefen.core.netmodel.member.factory.OnMemberEnum;
import cn.elbefen.core.netmodel.member.factory.OnMemberFacory;
import cn.elbefen.core.netmodel.member.request.MemberListRequest;
import cn.elbefen.core.netmodel.member.result.MemberItemLetter;
import cn.elbefen.core.netmodel.member.result.MemberLIstLetter;
import cn.elbefen.core.netmodel.member.result.MemberPersionItem;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import java.util.ArrayList;
import java.util.List;

public class OnPresentServiceMemberLIstImpl extends OnPresentService {
    @Override
    public void onApply(Object o) {
        // The request is sent even for a null argument; groupId then keeps whatever default
        // MemberListRequest gives it.
        MemberListRequest memberListRequest = new MemberListRequest();

        if (o != null) {
            // A non-null argument must be a String, since it is cast without a type check.
            memberListRequest.groupId = (String) o;
        }

        OnNetWorkService onNetWorkService = OnMemberFacory.getChatService(OnMemberEnum.MEMBER_list.getNameType());
        if (onNetWorkService == null) {
            return;
        }

        onNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object response) {

                MemberLIstLetter memberLIstLetter = (MemberLIstLetter) response;
                if (memberLIstLetter == null) {
                    return;
                } else {

                    List<MemberItemLetter> resultList = memberLIstLetter.resultList;
                    // This totalCount from the whole reply is copied onto every produced row.
                    int totalCount = memberLIstLetter.totalCount;

                    List<MemberPersionItem> list = new ArrayList<>();

                    // A null resultList returns with no callback, whereas an empty one sends an
                    // empty list to onSuccess.
                    if (resultList == null) {
                        return;
                    }

                    for (int i = 0; i < resultList.size(); i++) {
                        MemberItemLetter memberItemLetter = resultList.get(i);

                        if (memberItemLetter != null) {
                            // Example: entries ("A", number 2) and ("B", number 1) give three rows
                            // with letter "A", "", "B" and letterEvery "A", "A", "B". A number of
                            // zero or less adds no rows for that entry.
                            for (int j = 0; j < memberItemLetter.number; j++) {
                                MemberPersionItem memberPersionItem = new MemberPersionItem();

                                // Only the first row of each entry gets the letter in `letter`;
                                // later rows get an empty string, while `letterEvery` holds the
                                // letter on every row.
                                if (j == 0) {
                                    memberPersionItem.letter = memberItemLetter.orderNum;
                                } else {
                                    memberPersionItem.letter = "";
                                }
                                memberPersionItem.letterEvery = memberItemLetter.orderNum;
                                // Each row copies its entry's offset unchanged.
                                memberPersionItem.offset = memberItemLetter.offset;
                                memberPersionItem.totalCount = totalCount;
                                list.add(memberPersionItem);
                            }
                        }
                    }

                    if (mOnPreCallback != null) {
                        mOnPreCallback.onSuccess(list);
                    }

                }

            }

            @Override
            public void onFail(String msg) {

                // Failure calls onFail and then shows the message as a toast.
                if (mOnPreCallback != null) {
                    mOnPreCallback.onFail();
                    mOnPreCallback.onToastMessage(msg);
                }

            }
        });


        onNetWorkService.onRequest(memberListRequest);
    }
}
