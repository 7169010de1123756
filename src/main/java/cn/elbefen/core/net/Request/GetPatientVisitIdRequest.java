/*
 * Holds a single visit number, empty until the constructor sets it.
 */
package cn.elbefen.core.net.Request;

public class GetPatientVisitIdRequest {
    public String visitNumber = "";
    public GetPatientVisitIdRequest(String visitNumber){
        this.visitNumber = visitNumber;
    }
}
