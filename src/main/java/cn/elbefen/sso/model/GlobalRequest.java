/*
 * Two-field request holder in which key stays null until a caller sets it.
 */
package cn.elbefen.sso.model;

public class GlobalRequest {

    //tenantId 默认是 0000
    public String tenantId = "0000";
    public String key;

}
