// Stand-in for the push-notification SDK: the outcome of a register/unregister call.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
