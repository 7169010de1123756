/*
 * Request holder pairing a device string with a pushId, both fixed at construction.
 */
package cn.elbefen.sso.model;

public class ReqRegisterPush {
    private String device;
    private String pushId;

    public ReqRegisterPush(String device, String pushId) {
        this.device = device;
        this.pushId = pushId;
    }
}
