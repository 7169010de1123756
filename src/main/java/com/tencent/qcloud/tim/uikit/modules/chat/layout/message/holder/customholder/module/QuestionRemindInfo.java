/*
 * Reminder wrapper whose constructor creates Content and its Info, so content.info is non-null
 * after construction.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class QuestionRemindInfo {
    public int show = 1;
    public String type = "";
    public Content content;

    public class Content {
        /**
         * Starts at -1 rather than an int's default of 0.
         */
        public int status = -1;
        public Info info;
    }

    /**
     * Identifies doctor, user, tenant, room and patient. Every field starts as an empty string.
     */
    public class Info {
        public String doctor = "";
        public String user = "";
        public String tenantId = "";
        public String roomId = "";
        public String patientName = "";
        public String patientId = "";
        public String tenantName = "";
    }

    public QuestionRemindInfo() {
        this.content = new Content();
        this.content.info = new Info();
    }
}
