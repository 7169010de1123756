// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk): result callback without a value.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
