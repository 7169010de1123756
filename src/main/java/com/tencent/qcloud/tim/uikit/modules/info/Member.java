/*
 * Holds one member's identity and login data. The constructor sets only the id and nick; the other
 * fields keep their defaults until assigned.
 */
package com.tencent.qcloud.tim.uikit.modules.info;

/**
 * 成员信息
 */
public class Member {
    public long expiredTime = 0;
    /**
     * Package-private, unlike the other fields, so only code in this package can read or replace
     * the default avatar.
     */
    String faceUrl = "http://www.clinic.example/img/hlwyypic2.jpg";
    public String memberId = "";
    public String nick = "";
    public String sig = "";
    public String tlsId = "";

    public Member(String memberId, String nick) {
        this.memberId = memberId;
        this.nick = nick;
    }

    @Override
    public String toString() {
        return "Member{" +
                "memberId='" + memberId + '\'' +
                ", expiredTime=" + expiredTime +
                ", faceUrl='" + faceUrl + '\'' +
                ", nick='" + nick + '\'' +
                ", sig='" + sig + '\'' +
                ", tlsId='" + tlsId + '\'' +
                '}';
    }

}
