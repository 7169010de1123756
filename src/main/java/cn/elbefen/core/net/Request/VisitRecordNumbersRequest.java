/*
 * Holds a patient id and a visit id; both stay null unless assigned.
 */
package cn.elbefen.core.net.Request;

public class VisitRecordNumbersRequest {

    public String patientId;
    public String visitId;

}
