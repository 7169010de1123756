/*
 * Holds one doctor's identity and login data as public fields. The constructor sets only the id
 * and nick; the other fields keep their defaults until assigned.
 */
package com.tencent.qcloud.tim.uikit.modules.info;

/**
 * 成员信息
 */
public class Doctor {
    public String doctorId = "";
    public long expiredTime = 0;
    public String faceUrl = "http://www.clinic.example/img/logo_ch+eng_white.png";
    public String nick = "";
    public String sig = "";
    public String tlsId = "";


    /**
     * The remaining fields stay at their defaults: empty strings, zero expiry and the preset
     * avatar image.
     */
    public Doctor(String doctorId, String nick) {
        this.doctorId = doctorId;
        this.nick = nick;
    }

    @Override
    public String toString() {
        return "Doctor{" +
                "doctorId='" + doctorId + '\'' +
                ", expiredTime=" + expiredTime +
                ", faceUrl='" + faceUrl + '\'' +
                ", nick='" + nick + '\'' +
                ", sig='" + sig + '\'' +
                ", tlsId='" + tlsId + '\'' +
                '}';
    }

}
