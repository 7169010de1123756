/*
 * Plain string holder for one coded item, with its set code and parent id.
 */
package cn.elbefen.framework.entity;

public class RefuseItem {
    public String id;
    public String name;
    public String code;
    public String setCode;
    public String valueSetItems;
    public String parentId;
}
