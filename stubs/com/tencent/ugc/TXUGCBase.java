// Stand-in for the Tencent UGC SDK (com.tencent.ugc.TXUGCBase): the licence holder.
package com.tencent.ugc;

import android.content.Context;

/**
 * The licence is checked by the maker's signature, which this stand-in cannot do: it keeps
 * what it is given and reports no verified licence ("").
 */
public class TXUGCBase {
    private static final TXUGCBase instance = new TXUGCBase();

    private String licenceUrl;
    private String licenceKey;

    public static TXUGCBase getInstance() {
        return instance;
    }

    public void setLicence(Context context, String url, String key) {
        licenceUrl = url;
        licenceKey = key;
    }

    public String getLicenceInfo(Context context) {
        return "";
    }
}
