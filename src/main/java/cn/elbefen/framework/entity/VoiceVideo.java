/*
 * Plain holder for a user id, an integer status and a device string.
 */
package cn.elbefen.framework.entity;

public class VoiceVideo {
    public String userid;
    public int status;
    public String device;
}
