/*
 * Request payload with a patient id set at construction and type preset to 2.
 */
package cn.elbefen.core.net.message;

/**
 * 通过患者Id获取未读消息
 */

public class UnreadPatiendRequest {

    public String patientId;

    public int type = 2;

    public UnreadPatiendRequest(String patientId) {
        this.patientId = patientId;
    }
}
