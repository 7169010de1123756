/*
 * Codes for the IHC team member actions, each with a numeric type and a label. The types 0 to 4
 * follow declaration order, and MemberSelectLayout compares its doctorType against them.
 */
package cn.elbefen.core.view.message;

/**
 * ihc人员操作分组问题
 */
public enum IhcMemberEnum {
    MEMBER_INSERT(0, "添加成员"),
    MEMBER_DELETE(1, "移除成员"),
    MEMBER_MANAGER(2, "队长管理权转让"),
    MEMBER_GROUP_VIDEO(3, "选择成员"),
    MEMBER_GROUP_INVATE(4, "邀请成员");

    private int memberType;

    private String desc;

    IhcMemberEnum(int memberType, String desc) {
        this.memberType = memberType;
        this.desc = desc;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
