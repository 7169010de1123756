/*
 * Plain holder of nine public string fields for one user; each starts null and nothing validates
 * them.
 */
package cn.elbefen.core.module;

public class UserMessage {
    public String expiredTime;
    public String faceUrl;
    public String imId;
    public String imSig;
    public String liveSig;
    public String nick;
    public String sig;
    public String userId;
    public String userTypeEnum;
}
