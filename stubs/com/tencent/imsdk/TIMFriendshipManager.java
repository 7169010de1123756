// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk): profile look-ups in the in-memory store.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /** One profile per id, in the order asked. */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, final TIMValueCallBack<List<TIMUserProfile>> callBack) {
        final List<TIMUserProfile> list = new ArrayList<>();
        if (identifiers != null) {
            for (String id : identifiers) {
                if (id != null) {
                    list.add(IMStore.profile(id));
                }
            }
        }
        IMStore.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(list);
            }
        });
    }
}
