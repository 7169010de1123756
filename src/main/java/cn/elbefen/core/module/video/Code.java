/*
 * Groups an app id, file id, file URL and domain, all null until set.
 */
package cn.elbefen.core.module.video;

public class Code {
    public String appId;
    public String fileId;
    public String fileUrl;
    public String domain;
}
