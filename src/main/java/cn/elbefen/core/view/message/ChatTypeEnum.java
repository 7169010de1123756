/*
 * Maps each chat category to a display name and to the short code used in chat ids, such as "SP"
 * for a safeguard plan. INQUIRY_ADMIN_TEXT and INQUIRY_SYSTEM_MESSAGE share both the name and the
 * "admin" code, so a lookup by code cannot tell them apart.
 */
package cn.elbefen.core.view.message;

/**
 * 聊天类型进行区分操作
 */

public enum ChatTypeEnum {

    /**
     * 在线问诊
     */
    INQUIRY_IMAGE_TEXT("图文问诊", "G"),
    /**
     * 视频问诊
     */
    INQUIRY_VIDEO_TEXT("视频问诊", "F"),
    /**
     * 系统消息
     */
    INQUIRY_ADMIN_TEXT("系统消息", "admin"),
    /**
     * 专家团队
     */
    INQUIRY_EXPERT_TEAM("专家团队", "ZT"),
    /**
     * 医助沟通
     */
    INQUIRY_DOCTOR_HELPER("医助", "YZ"),
    /**
     * 在线咨询
     */
    INQUIRY_ONLINE_CONSULT("图文咨询", "ZX"),
    /**
     * 在线保障
     */
    INQUIRY_SAFEGUARD_PLAN("保障计划", "SP"),
    /**
     * 系统消息
     */
    INQUIRY_SYSTEM_MESSAGE("系统消息", "admin"),
    /**
     * 公共卫生
     */
    INQUIRY_COMMON_HEALTH("公共卫生", "PH"),
    /**
     * 电话问诊
     */
    TELEPHONE_INQUIRY("电话问诊", "DW"),
    /**
     * 电话咨询
     */
    TELEPHONE_CONSULT("电话咨询", "DZ"),
    /**
     * 视频咨询
     */
    INQUIRY_VIDEO_CONSULT("视频咨询", "SZ"),
    /**
     * IHC计划
     */
    INQUIRY_IHC_PLAN("IHC计划", "IC");

    private String name;

    private String chatType;

    ChatTypeEnum(String name, String chatType) {
        this.name = name;
        this.chatType = chatType;
    }

    public String getName() {
        return name;
    }

    /**
     * The setters change the shared constant for the whole process, not a copy.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }
}
