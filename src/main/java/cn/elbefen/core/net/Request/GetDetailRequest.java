/*
 * Holds a visit number and a visit type, both set by the only constructor.
 */
package cn.elbefen.core.net.Request;

public class GetDetailRequest {

    public String visitNumber = "";
    public int visitType;
    public GetDetailRequest(String visitNumber, int visitType){
        this.visitNumber = visitNumber;
        this.visitType = visitType;
    }
}
