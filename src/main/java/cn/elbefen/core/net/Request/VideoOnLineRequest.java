/*
 * Carries a doctor id and a tenant id; the no-argument constructor leaves both null.
 */
package cn.elbefen.core.net.Request;

public class VideoOnLineRequest {
    public String doctorId;
    public String tenantId;

    public VideoOnLineRequest() {
    }

    public VideoOnLineRequest(String doctorId, String tenantId) {
        this.doctorId = doctorId;
        this.tenantId = tenantId;
    }
}
