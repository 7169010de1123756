/*
 * Login request holder with three constructors. One takes mobile plus verifCode; the others take
 * name, password and a check flag, with an optional loginType.
 */
package cn.elbefen.sso.model;

public class LoginInfo {

    /**
     * name, password and organizationId default to empty strings, while mobile, verifCode and
     * version default to null. loginType stays 0 unless the four-argument constructor sets it.
     */
    public String name = "";
    public String password = "";
    public String mobile;
    public String verifCode;
    public String organizationId = "";
    public boolean isCheck;
    public int loginType;
    public String version;

    /**
     * This constructor leaves name and password as empty strings and isCheck as false.
     */
    public LoginInfo(String mobile, String verifCode) {

        this.mobile = mobile;
        this.verifCode = verifCode;
    }

    public LoginInfo(String name, String password, boolean isCheck) {

        this.name = name;
        this.password = password;
        this.isCheck = isCheck;
    }

    public LoginInfo(String name, String password, boolean isCheck, int loginType) {
        this.name = name;
        this.password = password;
        this.isCheck = isCheck;
        this.loginType = loginType;
    }
}
