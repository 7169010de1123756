/*
 * Holder in which signature starts as an empty string and id starts as null.
 */
package cn.elbefen.sso.model;

public class VideoUploadBeforeInfo {

    public String signature ="";
    public String id;
}
