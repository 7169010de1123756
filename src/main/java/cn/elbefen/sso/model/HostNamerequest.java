/*
 * Request holder carrying only a tenantName string, set through its constructor.
 */
package cn.elbefen.sso.model;

public class HostNamerequest {

    public String tenantName;


    public HostNamerequest(String tenantName) {
        this.tenantName = tenantName;
    }

}
