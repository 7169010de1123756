/*
 * Holds one video class entry; parentId defaults to -1 and the other fields to 0 or empty.
 */
package cn.elbefen.core.module.video;

public class ClassIDInfo {
    public int classId = 0;
    public int level = 0;
    public String className = "";
    public int parentId = -1;
}
