/*
 * Finds the group member other than a given doctor ID and the literal "admin" through the IM SDK's
 * group and friendship managers, and reports that member's nickname, user ID, or face URL with
 * nickname through a callback. Each method first fetches the group member list asynchronously and
 * keeps only the first member that passes the filter. The nickname and face lookups then request
 * that one user's profile in a second, nested asynchronous call. All methods are void, so results
 * and errors reach the caller only through the passed callback.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.List;

public class UserProfileUtil {

    /**
     * The first non-doctor, non-admin member wins, so with several such members the one earliest
     * in the returned list is used.
     */
    public static void getOtherUserNameFromUserProfile(String groupId, final String doctorID,final IUIKitCallBack callback) {
        TIMGroupManagerExt.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                List<String> senderIdList = new ArrayList<>();

                // doctorID must be non-null, since equals is called on it for each member.
                for (int i = 0; i < timGroupMemberInfos.size(); i++) {
                    if (!doctorID.equals(timGroupMemberInfos.get(i).getUser())&&!"admin".equals(timGroupMemberInfos.get(i).getUser())) {
                        senderIdList.add(timGroupMemberInfos.get(i).getUser());
                        break;
                    }
                }



                // The profile callback nests inside the member callback, so the caller's callback
                // fires once, after both requests finish or on the first failure.
                TIMFriendshipManager.getInstance().getUsersProfile(senderIdList, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int code, String desc) {
                        // On a profile error a toast is shown and the callback's error path is called.
                        ToastUtil.toastShortMessage("获取用户资料失败 ：" + code + ", desc = " + desc);
                        callback.onError("UserProfileUtil", code, desc);
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {

                        // Exactly one profile reports its nickname. Any other count, as when no
                        // other member was found, calls the error path.
                        if (timUserProfiles.size() == 1) {
                            callback.onSuccess(timUserProfiles.get(0).getNickName());
                        } else {
                            callback.onError("UserProfileUtil", -1, "获取用户资料失败");
                        }
                    }
                });

            }

            // If the member list cannot be fetched, the callback's error path is called.
            @Override
            public void onError(int code, String desc) {
                callback.onError("UserProfileUtil", code, desc);
            }
        });

    }

    /**
     * Unlike the other lookups, no profile request follows: the matched member's ID goes straight
     * to onSuccess.
     */
    public static void getOtherIdFromUserProfile(String groupId, final String doctorID, final IUIKitCallBack callback) {
        TIMGroupManagerExt.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                    String id ="";
                    for (int i = 0; i < timGroupMemberInfos.size(); i++) {
                        if (!doctorID.equals(timGroupMemberInfos.get(i).getUser())&&!"admin".equals(timGroupMemberInfos.get(i).getUser())) {
                            id = timGroupMemberInfos.get(i).getUser();
                            break;
                        }
                    }

                    // When the list holds only the doctor and admin, onSuccess still fires, with
                    // an empty string rather than an error.
                    callback.onSuccess(id);

            }

            @Override
            public void onError(int code, String desc) {
                callback.onError("UserProfileUtil", code, desc);
            }
        });

    }


        /**
         * Same member scan as getOtherUserNameFromUserProfile, but results go to
         * IGroupMessageCallback, whose onError carries no code or description.
         */
        public static void getOtherFaceUrlFromUserProfile(String groupId, final String doctorID, final UserProfileUtil.IGroupMessageCallback callback) {
        Log.d("timUserProfiles2",groupId+"==="+doctorID);
            TIMGroupManagerExt.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                @Override
                public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                    List<String> senderIdList = new ArrayList<>();

                    for (int i = 0; i < timGroupMemberInfos.size(); i++) {
                        if (!doctorID.equals(timGroupMemberInfos.get(i).getUser())&&!"admin".equals(timGroupMemberInfos.get(i).getUser())) {
                            //拿到群聊用户的id
                            senderIdList.add(timGroupMemberInfos.get(i).getUser());
                            break;
                        }
                        // Only skipped members are logged here, because the loop breaks before
                        // this line for the matching member.
                        Log.d("timUserProfiles1",timGroupMemberInfos.get(i).getUser()+"=="+timGroupMemberInfos.get(i));

                    }

                    //拿到用户id后 请求获取该用户资料
                    TIMFriendshipManager.getInstance().getUsersProfile(senderIdList, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int code, String desc) {
                            // A failed profile request is reported only through the argument-less
                            // onError, with no toast.
                            callback.onError();
                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> timUserProfiles) {

                            if (timUserProfiles.size() == 1) {

                                Log.d("timUserProfiles444",timUserProfiles.get(0).getFaceUrl()+"==" +
                                        timUserProfiles.get(0).getNickName());

                                // The nickName parameter receives the single member's nickname.
                                callback.onGroupMessage(timUserProfiles.get(0).getFaceUrl(),timUserProfiles.get(0).getNickName());
                            } else {
                                callback.onError();
                            }
                            // Every returned profile is logged after the callback has already been
                            // invoked.
                            for (int i=0;i<timUserProfiles.size();i++){
                                Log.d("timUserProfiles",groupId+"===="+timUserProfiles.get(i)+"==="+i);
                            }
                        }
                    });

                }

                @Override
                public void onError(int code, String desc) {
                    callback.onError();
                }
            });

    }




    /**
     * Receives the matched member's face URL and nickname on success, or a bare onError for a
     * failed member fetch, a failed profile fetch, or a profile count other than one.
     */
    public interface IGroupMessageCallback {
        void onGroupMessage(String faceUrl,String nickName);

        void onError();
    }

}
