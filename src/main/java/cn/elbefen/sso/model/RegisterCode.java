/*
 * Request holder pairing mobile with verifCode, both set by the constructor.
 */
package cn.elbefen.sso.model;

public class RegisterCode {

    public String mobile;
    public String verifCode;

    public RegisterCode(String mobile, String verifCode) {
        this.mobile = mobile;
        this.verifCode = verifCode;
    }
}
