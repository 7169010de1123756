/*
 * Carries a mobile number and verification code; the constructor overwrites both empty defaults.
 */
package cn.elbefen.sso.net;

public class CheckDocAccountMobileRequest {

    public String mobile = "";
    public String verifCode = "";

    public CheckDocAccountMobileRequest(String mobile, String verifCode) {
        this.mobile = mobile;
        this.verifCode = verifCode;
    }
}
