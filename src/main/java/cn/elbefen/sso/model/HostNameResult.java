/*
 * Result holder for a default domain name, a numeric tenantId, appType, tenantName and a list of
 * envInfos entries.
 */
package cn.elbefen.sso.model;

import java.util.List;

public class HostNameResult {

    public String defaultDomainName;
    public int tenantId;
    public String appType;
    public String tenantName;
    public List<envInfos> envInfos;


}
