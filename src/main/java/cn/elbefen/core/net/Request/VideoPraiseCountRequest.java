/*
 * Carries a doctor id and a tenant id passed to its only constructor.
 */
package cn.elbefen.core.net.Request;

public class VideoPraiseCountRequest {

    public String doctorId;
    public String tenantId;

    public VideoPraiseCountRequest(String doctorId, String tenantId) {
        this.doctorId = doctorId;
        this.tenantId = tenantId;
    }
}
