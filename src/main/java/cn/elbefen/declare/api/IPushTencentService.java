/*
 * Declares init, open and close of Tencent push, each taking a Context.
 */
package cn.elbefen.declare.api;

import android.content.Context;

public interface IPushTencentService {
    void initTentcentPush(Context context);
    void openTentcentPush(Context context);
    void closeTencentPush(Context context);
}
