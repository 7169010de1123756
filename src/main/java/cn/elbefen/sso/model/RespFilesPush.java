/*
 * Response holder for domain, fileId, fileUrl, id and lastModified strings plus an int size.
 */
package cn.elbefen.sso.model;

public class RespFilesPush {

    public String domain;
    public String fileId;
    public String fileUrl;
    public String id;
    public String lastModified;
    public int size;
}
