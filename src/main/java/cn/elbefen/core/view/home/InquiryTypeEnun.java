/*
 * Pairs each inquiry or consultation kind with a display label and an integer chat type. The codes
 * are not in declaration order, with 8 sitting after 11.
 */
package cn.elbefen.core.view.home;

public enum  InquiryTypeEnun {
    IMAGE_INQUIRY("图文问诊",5),
    VIDEO_INQUIRY("视频问诊",6),
    ONLINE_SONSULT("图文咨询",7),
    TELEPHONE_CONSULTATION("电话问诊",10),
    TELEPHONE_CONSULT("电话咨询",11),
    FAST_CONSULTATION("极速问诊",8),
    CONSULT_VIDEO("视频咨询",12);


    private String name;

    private int chatType;

    InquiryTypeEnun(String name, int chatType) {
        this.name = name;
        this.chatType = chatType;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so these setters change the label or code for
     * every user of that constant.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }
}
