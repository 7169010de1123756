/*
 * Holds an id, null until set, and a signature string defaulting to empty.
 */
package cn.elbefen.core.module.video;

public class VideoUploadBeforeInfo {
    public String id;
    public String signature = "";
}
