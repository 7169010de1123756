/*
 * Plain holder pairing a user id with a voice flag and an integer videoTType.
 */
package cn.elbefen.framework.entity;

public class EveryMeetVoice {
    public String userId;
    public boolean isVoice;
    public int videoTType;
}
