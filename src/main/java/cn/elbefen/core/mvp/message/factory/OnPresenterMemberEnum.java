/*
 * Keys for choosing a message or member presenter. Each constant pairs a Chinese label with a
 * nameType equal to its own constant name, and OnPresenterMemberFacory matches that nameType by
 * substring. The setters change the shared enum constants, so altering nameType changes factory
 * matching for every later lookup.
 */
package cn.elbefen.core.mvp.message.factory;

public enum OnPresenterMemberEnum {

    MESSAGE_IHC_SP_LIST("患者模块获取IHCSP列表", "MESSAGE_IHC_SP_LIST"),
    MESSAGE_SEARCH_PLAN("查询本计划当前有效患者列表", "MESSAGE_SEARCH_PLAN"),
    MESSAGE_VIDEO_IMAGE_STATUS("图文问诊视频问诊状态", "MESSAGE_VIDEO_IMAGE_STATUS"),
    MEMBER_list("获取当前所有字母患者的个数", "MEMBER_list"),
    MEMBER_DETAIL("获取患者详情", "MEMBER_DETAIL"),
    MEMBER_ADD_GROUP("添加患者到组", "MEMBER_ADD_GROUP"),
    MEMBER_DELETE_GROUP_MEMBER("删除群组里面的患者", "MEMBER_DELETE_GROUP_MEMBER"),
    MESSAGE_NURSING_P("移动护理消息", "MESSAGE_NURSING_P"),
    CHAT_COMPLAINT_P("聊天投诉", "CHAT_COMPLAINT_P");

    private String name;
    private String nameType;

    OnPresenterMemberEnum(String name, String nameType) {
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

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }
}
