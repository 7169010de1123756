/*
 * Serializable description of one media attachment: its type, name, size, URLs, ownership ids and
 * dimensions, so it can be passed between components.
 */
package cn.elbefen.declare.module;

import java.io.Serializable;

public class MessageImage implements Serializable {
    public int mediaType;//2图片  3语音  4视频
    public String name;
    public int size;
    public String url;
    public String mediaUrl;
    public String coverUrl;
    public String groupId;
    public String teamId;
    public String tenantId;
    public String creatorId;
    public int videoLeng;

    public String businessId;
    public String doctorId;
    public String patientId;
    public int file_id;
    public int sep;
    public int width;
    public int height;

    /**
     * Prints only the type, name, size and url, and leaves out the ids and dimensions.
     */
    @Override
    public String toString() {
        return "MessageImage{" +
                "mediaType=" + mediaType +
                ", name='" + name + '\'' +
                ", size=" + size +
                ", url='" + url + '\'' +
                '}';
    }
}
