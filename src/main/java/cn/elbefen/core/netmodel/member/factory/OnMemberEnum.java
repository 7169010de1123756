/*
 * Lists the member request kinds. Each constant pairs a readable description with a nameType
 * string equal to its own constant name, and OnMemberFacory matches that nameType against a
 * request type.
 */
package cn.elbefen.core.netmodel.member.factory;

public enum OnMemberEnum {
    MEMBER_list("获取当前所有字母患者的个数","MEMBER_list"),
    MEMBER_DETAIL("获取患者详情","MEMBER_DETAIL"),
    MEMBER_COLLECT("查询收藏患者","MEMBER_COLLECT"),
    MEMBER_ADD_GROUP("添加患者到组","MEMBER_ADD_GROUP"),
    MEMBER_DELETE_GROUP_MEMBER("删除群组里面的患者","MEMBER_DELETE_GROUP_MEMBER"),
    ;





    private String name;
    private String nameType;


    OnMemberEnum(String name, String nameType) {
        this.name = name;
        this.nameType = nameType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameType() {
        return nameType;
    }

    /**
     * The setters change the shared constant for every user of it, so changing nameType changes
     * what the factory matches.
     */
    public void setNameType(String nameType) {
        this.nameType = nameType;
    }
}
