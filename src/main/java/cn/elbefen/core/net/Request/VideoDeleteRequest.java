/*
 * Holds the single id taken from the constructor.
 */
package cn.elbefen.core.net.Request;

public class VideoDeleteRequest {
    public String id;

    public VideoDeleteRequest(String id) {
        this.id = id;

    }
}
