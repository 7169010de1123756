/*
 * Holds a doctor id with offset and page size as strings, all set by the constructor.
 */
package cn.elbefen.core.net.Request;

public class UnVisitPatienRequest {
    public String doctorId = "";
    public String offset = "";
    public String pagesize = "";

    public UnVisitPatienRequest(String doctorId, String offset, String pagesize) {
        this.doctorId = doctorId;
        this.offset = offset;
        this.pagesize = pagesize;
    }
}
