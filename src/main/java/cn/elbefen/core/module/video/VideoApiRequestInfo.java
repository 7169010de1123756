/*
 * Carries a video id, user id, comment, status code and three counters, all defaulting to empty
 * strings or zero.
 */
package cn.elbefen.core.module.video;

public class VideoApiRequestInfo {
    public String videoId = "";
    public String userId = "";
    public String comment = "";
    public int statusCode = 0;
    public int thumbsNum = 0;
    public int commentsNum = 0;
    public int sharedNum = 0;
}
