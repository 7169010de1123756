/*
 * Carries patient, doctor and plan ids plus pageSize and offset paging ints, which stay 0 when a
 * caller leaves them unset.
 */
package cn.elbefen.core.netmodel.message.request;

public class SearchPatientRequest {
    public String patientId;
    public String doctorId;
    public int pageSize; // 0-99
    public int offset;
    public String planId;
}
