// Stand-in for the UGCKit module (com.tencent.qcloud.ugckit.UGCKit): holds the application context.
package com.tencent.qcloud.ugckit;

import android.content.Context;

public class UGCKit {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The context given to init, else the running application (found through ActivityThread). */
    public static Context getAppContext() {
        if (appContext == null) {
            try {
                appContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return appContext;
    }
}
