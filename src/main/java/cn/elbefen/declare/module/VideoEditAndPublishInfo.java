/*
 * Serializable pair holding a video file path and its cover image path. Both default to empty
 * strings, while the two-argument constructor stores whatever it is given, including null.
 */
package cn.elbefen.declare.module;

import java.io.Serializable;

public class VideoEditAndPublishInfo implements Serializable {
    public String videoPath = "";
    public String coverImagePath = "";
    public VideoEditAndPublishInfo() {
        super();
    }

    public VideoEditAndPublishInfo(String videoPath, String coverImagePath) {
        this.videoPath = videoPath;
        this.coverImagePath = coverImagePath;
    }
}
