/*
 * Response with a single configValue string, left null when it is absent.
 */
package cn.elbefen.sso.model;

public class RespGetIHAllow {

    /**
     * configValue : 1
     */

    public String configValue;
}
