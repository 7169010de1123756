/*
 * Holds visit identifiers for creating an IM session, with three constructors that fill fewer
 * fields in turn.
 */
package cn.elbefen.core.net.Request;

public class CreateImRequest {
    public String visitNumber;//就诊流水ID
    public int visitType;
    public String orgId;
    public String orderNo;


    public CreateImRequest(String visitNumber, int visitType, String orgId) {
        this.visitNumber=visitNumber;
        this.visitType=visitType;
        this.orgId=orgId;
    }

    /**
     * Constructors without a visitType leave it 0 and orgId null, and none of the three
     * constructors sets orderNo.
     */
    public CreateImRequest(String visitNumber, int visitType) {
        this.visitNumber=visitNumber;
        this.visitType=visitType;
    }
    public CreateImRequest(String visitNumber) {
        this.visitNumber=visitNumber;
    }
}
