/*
 * Holds login name, organization id and password in public fields; the constructor replaces the
 * empty defaults, so null arguments stay null.
 */
package cn.elbefen.sso.net;

public class LoginNetRequest {

    public String name = "";
    public String organizationId = "";
    public String password = "";

    /**
     * 传递参数
     * @param name
     * @param organizationId
     * @param password
     */
    public LoginNetRequest(String name, String organizationId, String password) {
        this.name = name;
        this.organizationId = organizationId;
        this.password = password;
    }
}
