/*
 * Holds patient list filters; the constructor sets only patientId, and every other field stays an
 * empty string.
 */
package cn.elbefen.core.net.Request;

public class QueryByPatientsListRequest {
    public String date = "";
    public String deptId = "";
    public String offset = "";
    public String organId = "";
    public String pagesize = "";
    public String patientId = "";
    public String resourceId = "";
    public String resourceType = "";
    public QueryByPatientsListRequest(String patientId){
        this.patientId = patientId;
    }

}
