package cn.elbefen.sso.bean;

import java.io.Serializable;

/**
 * One practice organisation of the staff member (tsOrganization/loadAllByStaffId pageList entry).
 * Passed between screens as an Intent extra, hence Serializable.
 */
public class AgencyBean implements Serializable {

    private String id;
    private String tenantId;
    private String name;
    private String loginStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }
}
