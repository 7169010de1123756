/*
 * Holds account id, mobile and new password from the constructor; version is not set here and
 * stays null unless assigned.
 */
package cn.elbefen.sso.net;

public class ResetDocAccountPwdRequest {

    public String docAccountId = "";
    public String mobile = "";
    public String password = "";

    public String version;

    public ResetDocAccountPwdRequest(String docAccountId, String mobile, String password) {
        this.docAccountId = docAccountId;
        this.mobile = mobile;
        this.password = password;
    }
}
