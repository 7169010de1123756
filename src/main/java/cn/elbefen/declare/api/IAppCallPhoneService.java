/*
 * Declares one hook that starts a phone call from an untyped payload.
 */
package cn.elbefen.declare.api;

import android.content.Context;

public interface IAppCallPhoneService {
    void onCallPhone(Context context,Object object);
}
