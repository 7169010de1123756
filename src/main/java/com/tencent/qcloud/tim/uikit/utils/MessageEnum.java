/*
 * Pairs each chat message kind with a bracketed display label (getName) and a type key string
 * (getNameType); the constant's own name() is a separate value.
 */
package com.tencent.qcloud.tim.uikit.utils;

public enum MessageEnum {
    MESSAGE_TEXT("[文本消息]", "MESSAGE_TEXT"),
    MESSAGE_VOICE("[语音]", "MESSAGE_VOICE"),
    MESSAGE_IMAGE("[图片]", "MESSAGE_IMAGE"),
    MESSAGE_VIDEO("[视频]", "MESSAGE_VIDEO"),
    MESSAGE_EMJO("[表情]", "MESSAGE_EMJO"),
    MESSAGE_LOCATION("[位置]","MESSAGE_LOCATION"),
    MESSAGE_SHOP("[商品]","MESSAGE_SHOP"),
    MESSAGE_RECIPE("[处方]","MESSAGE_RECIPE"),
    MESSAGE_CASE("[病历]","MESSAGE_CASE"),
    MESSAGE_SP("[价值医疗]","MESSAGE_SP"),
    MESSAGE_PRO("[预问诊]","MESSAGE_PRO"),
    CUSTOM_AUDIO("[音频]","CUSTOM_AUDIO"),
    ARTICLE("[文章]","ARTICLE"),
    /**
     * The type key here drops the CUSTOM_ or MESSAGE_ prefix, as do the three constants after it,
     * so name() and getNameType() give different strings for these four.
     */
    CUSTOM_COUNSEL_SUMMARY("[问诊小结]","COUNSEL_SUMMARY"),
    CUSTOM_PLAN_TASK("[计划任务]","PLAN_TASK"),
    MESSAGE_CASE_ADVICE("[写病历]","CASE_ADVICE"),
    MESSAGE_MEETING_SERVICE("[远程会诊]","MEETING_SERVICE"),
    MESSAGE_CARD("[医生名片]","MESSAGE_CARD"),
    MESSAGE_FILE("[文件]","MESSAGE_FILE"),
    SURVEY_FORM("[问卷调查]","SURVEY_FORM");

    private String name;
    private String nameType;

    MessageEnum(String name,String nameType) {
        this.name = name;
        this.nameType = nameType;

    }

    public String getName() {
        return name;
    }

    /**
     * An enum constant is one shared instance, so this changes the label seen by every user of
     * that constant for the rest of the process.
     */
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
