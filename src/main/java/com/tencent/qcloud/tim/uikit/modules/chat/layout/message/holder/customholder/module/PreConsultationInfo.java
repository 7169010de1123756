/*
 * Pre-consultation wrapper whose constructor builds Content. Its questionId, templateId and
 * questionName start as empty strings, so the object is usable without further allocation.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class PreConsultationInfo {
    public int show = 1;
    public String type = "";
    public Content content;

    public class Content {
        public String questionId = "";
        public String templateId = "";
        public String questionName = "";
    }
    public PreConsultationInfo() {
        this.content = new Content();
    }
}
