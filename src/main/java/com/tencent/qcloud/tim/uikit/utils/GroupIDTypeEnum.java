/*
 * Pairs each group kind with a display label and a short type code such as G or YZ. The setters
 * change the shared enum constant, so a change is seen everywhere that constant is used.
 */
package com.tencent.qcloud.tim.uikit.utils;

public enum GroupIDTypeEnum {
    IMAGE_INQUIYR("图文问诊", "G") ,
    VIDEO_INQUIYR("视频问诊", "F") ,
    DOCOTR_HELPER("医助", "YZ") ,
    IMAGE_CONSULT("图文咨询", "ZX"),
    SALF_PLAN("保障计划", "SP"),
    IHC_PLAN("ihc", "IC"),
    COMMON_HEALTH("公共卫生", "PH"),
    EXPERT_TEAM("专家团队", "ZT"),
    TELEPHONE_INQUIRY("电话问诊", "DW"),
    TELEPHONE_CONSULT("电话咨询", "DZ"),
    VIDEO_CONSULT("视频咨询", "SZ"),;

    private String name;
    private String groupIdType;

    GroupIDTypeEnum(String name, String groupIdType) {
        this.name = name;
        this.groupIdType = groupIdType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupIdType() {
        return groupIdType;
    }

    public void setGroupIdType(String groupIdType) {
        this.groupIdType = groupIdType;
    }

}
