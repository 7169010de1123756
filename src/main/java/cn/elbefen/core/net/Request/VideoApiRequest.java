/*
 * Holds a comment with tenant, user and video ids; id has no constructor argument and stays an
 * empty string.
 */
package cn.elbefen.core.net.Request;

public class VideoApiRequest {
    public String comment = "";
    public String id = "";
    public String tenantId = "";
    public String userId = "";
    public String videoId = "";

    public VideoApiRequest(String comment, String tenantId, String userId, String videoId) {
        this.comment = comment;
        this.tenantId = tenantId;
        this.userId = userId;
        this.videoId = videoId;

    }
}
