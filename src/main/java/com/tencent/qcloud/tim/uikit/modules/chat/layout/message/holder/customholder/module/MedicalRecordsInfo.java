/*
 * Medical-record message wrapper whose constructor creates its Content, so content is non-null
 * after construction.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class MedicalRecordsInfo {
    public int show = 1;
    public String type = "";
    public Content content;

    /**
     * Inner class reachable only through a MedicalRecordsInfo. Every field is a string that starts
     * empty, including ageShow and gender.
     */
    public class Content {
        public String visitNumber = "";
        public String title = "";
        public String ageShow = "";
        public String diagnosis = "";
        public String mainComplaint = "";
        public String gender = "";
    }
    public MedicalRecordsInfo(){
        this.content = new Content();

    }
}
