/*
 * Holds one patient id, set by the only constructor.
 */
package cn.elbefen.core.net.Request;

public class SendToMemberRequest {

    public String patientId = "";

    public SendToMemberRequest(String patientId) {
        this.patientId = patientId;
    }

}
