/*
 * Holds doctor and patient ids, a type, and offset and page size as strings, each set by the
 * five-argument constructor in its own argument order.
 */
package cn.elbefen.core.net.Request;

public class PatientVisitRecordRequest {
    public String doctorId = "";
    public String offset = "";
    public String pagesize = "";
    public String patientId = "";
    public String type = "";

    public PatientVisitRecordRequest(String doctorId, String offset, String pagesize, String patientId, String type) {
        this.doctorId = doctorId;
        this.offset = offset;
        this.pagesize = pagesize;
        this.patientId = patientId;
        this.type = type;
    }
}
