/*
 * Holds one visit number, empty until the constructor sets it.
 */
package cn.elbefen.core.net.Request;

public class GetByVisitNumberRequest {

    public String visitNumber = "";
    public GetByVisitNumberRequest(String visitNumber){
        this.visitNumber = visitNumber;
    }
}
