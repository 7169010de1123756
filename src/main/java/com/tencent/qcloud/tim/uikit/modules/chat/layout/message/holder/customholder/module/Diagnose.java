/*
 * One diagnosis entry: id, an int diagnoseType, disease name and version name, a value and a
 * comment. It is referenced from SummaryItem.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class Diagnose {

    public String id;
    public int diagnoseType;
    public String diseaseName;
    public String diseaseVersionName;
    public String value;
    public String comment;
}
