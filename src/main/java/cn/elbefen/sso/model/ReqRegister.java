/*
 * Registration request holder in which every field except version is private and can be set only
 * through the constructor.
 */
package cn.elbefen.sso.model;

public class ReqRegister {
    private String mobile;
    private String verifCode;
    private String passport;
    private String inviteCode;
    private String registerWay;
    public String version;

    /**
     * The parameter order puts registerWay before inviteCode, the reverse of the field order. All
     * five parameters are strings, so a swapped call compiles.
     */
    public ReqRegister(String mobile, String verifCode, String passport, String registerWay, String inviteCode) {
        this.mobile = mobile;
        this.verifCode = verifCode;
        this.passport = passport;
        this.registerWay = registerWay;
        this.inviteCode = inviteCode;
    }
}
