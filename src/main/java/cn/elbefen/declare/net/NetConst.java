/*
 * Builds server URLs from mutable static host and tenant values that are refreshed from saved
 * preferences. Most getters call setUrl first, so a host or tenant id stored under hosturl or
 * tenantid takes effect on the next URL request. Each URL is PROTOCOL, then a host, then a fixed
 * path. Meeting URLs use a separate MEETT_HOST overridden by the MEET_HOST preference, and
 * getBaseIHApiListUrl takes its host from the application's package info.
 */
package cn.elbefen.declare.net;

import android.text.TextUtils;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.util.PreferencesUtil;

/**
 * 网络请求的地址URL
 */

public class NetConst {

    public static final int DEFAULT_ONE_PAGE_NUM = 10;//系统默认页面数量

    public static String PROTOCOL = "https://";//协议头

    /**
     * Default meeting host, replaced whenever a non-empty MEET_HOST preference is read.
     */
    public static String MEETT_HOST = "test.tenant.example";

    public static String TENANT_POOL_DOMAIN_NAME = "test.tenant.example";

    /**
     * Stored as a string: setUrl writes the decimal form of a nonzero tenantid, so 42 becomes
     * "42".
     */
    public static String DEFAULT_TENANT_ID = "0000";

    public static String getHead() {
        return PROTOCOL;
    }

    public static String getTenantId() {
        setUrl();
        return DEFAULT_TENANT_ID;
    }

    public static String getPoolHostName() {
        setUrl();
        return TENANT_POOL_DOMAIN_NAME;
    }

    public static String getAPPID() {
        return PreferencesUtil.getPreferences("appid", "");
    }

    /**
     * Unlike the other builders, this takes the host from the caller and does not consult
     * preferences.
     */
    public static String switchHostName(String hostName) {
        return PROTOCOL + hostName + "/api-ih/";
    }

    public static String getBaseIHApiListUrl() {
        return PROTOCOL + ApplicationImpl.getIApplication().getPackageInfo().getGloablHost() + "/api/";
    }

    /**
     * 从本地配置读取租户域名和租户ID
     */
    public static void setUrl() {
        String host = PreferencesUtil.getPreferences("hosturl", "");
        int tenantId = PreferencesUtil.getPreferences("tenantid", 0);
        // equals(null) returns false, so a null host reaches the null check rather than throwing.
        // An empty or missing preference leaves the last host in place, and clearing the
        // preference does not bring back the default.
        if (!TENANT_POOL_DOMAIN_NAME.equals(host) && host != null && !host.equals("")) {
            TENANT_POOL_DOMAIN_NAME = host;
        }
        // Zero doubles as "not set", so a tenant id of 0 cannot be stored and the previous id
        // stays.
        if (tenantId != 0) {
            DEFAULT_TENANT_ID = tenantId + "";
        }
    }

    public static String getPackageName() {
        return ApplicationImpl.getIApplication().getPackageInfo().getPageName();
    }

    public static String getBaseThcIHApiUrl() {
        setUrl();
        return PROTOCOL + TENANT_POOL_DOMAIN_NAME + "/api-ih/thc-platform-core/";
    }

    public static String getBaseIHApiUrl() {
        setUrl();
        return PROTOCOL + TENANT_POOL_DOMAIN_NAME + "/api-ih/titan-doctor/";
    }

    public static String getBaseIHApiLoginUrl() {
        setUrl();
        return PROTOCOL + TENANT_POOL_DOMAIN_NAME + "/api-ih/";
    }

    public static String getBaseIHApi() {
        setUrl();
        return PROTOCOL + TENANT_POOL_DOMAIN_NAME + "/api/";
    }

    public static String getBaseIHApiMeetingUrl() {
        setUrl();
        return PROTOCOL + TENANT_POOL_DOMAIN_NAME + "/api-ih/titan-cms/";
    }

    public static String getBaseIHApiArrangeingUrl() {
        setUrl();
        return PROTOCOL + TENANT_POOL_DOMAIN_NAME + "/api/arrange/";
    }

    public static String getBaseIHApiTelemedicineUrl() {
        // Read on each call; an empty value keeps whatever MEETT_HOST held before.
        String meet_host = PreferencesUtil.getPreferences("MEET_HOST", "");
        if (!TextUtils.isEmpty(meet_host)) {
            MEETT_HOST = meet_host;
        }
        return PROTOCOL + MEETT_HOST + "/api-ih/titan-meeting/";
    }


    public static String getBaseMeetH5Url() {
        String meet_host = PreferencesUtil.getPreferences("MEET_HOST", "");
        if (!TextUtils.isEmpty(meet_host)) {
            MEETT_HOST = meet_host;
        }
        return PROTOCOL + MEETT_HOST + "/web/titan-doctor/#";
    }

    public static String getBaseH5Url() {
        setUrl();
        return PROTOCOL + TENANT_POOL_DOMAIN_NAME + "/web/titan-doctor/#";
    }

    public static String getHH5Url() {
        setUrl();
        return PROTOCOL + TENANT_POOL_DOMAIN_NAME + "/web/huli/pagemaker/index.html#";
    }

    public static String getHH5Url2() {
        setUrl();
        return PROTOCOL + TENANT_POOL_DOMAIN_NAME;
    }

    /**
     * There is no setUrl call here, so the host is whatever the last setUrl-calling getter left,
     * or the default if none ran.
     */
    public static String h5TabSpecialUrl() {
        return PROTOCOL + TENANT_POOL_DOMAIN_NAME + "/web/static/assets/";
    }

    public static String getBaseGlobalApi() {
        setUrl();
        return PROTOCOL + TENANT_POOL_DOMAIN_NAME + "/api/global-api/";
    }

    public static String getBaseScheduledtaskUrl() {
        setUrl();
        return PROTOCOL + TENANT_POOL_DOMAIN_NAME + "/api-ih/market/";
    }

    public static String getBaseApiThcPlatformCore() {
        setUrl();
        return PROTOCOL + TENANT_POOL_DOMAIN_NAME + "/api-ih/thc-platform-core/";
    }

    public static String getBaseApiCms() {
        setUrl();
        return PROTOCOL + TENANT_POOL_DOMAIN_NAME + "/api/titan-cms/";
    }

}
