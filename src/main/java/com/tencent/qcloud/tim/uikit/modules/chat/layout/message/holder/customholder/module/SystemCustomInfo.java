/*
 * System message wrapper whose constructor builds Content and Info. Its toString methods nest, so
 * printing the wrapper prints the whole tree. With default values it prints
 * SystemCustomInfo{show=1, type='', content=Content{status=-1, info=Info{doctor='', user='',
 * tenantId='', tenantName=''}}}.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class SystemCustomInfo {
    public int show = 1;
    public String type = "";
    public Content content;

    public class Content {
        public int status = -1;
        public Info info;
        @Override
        public String toString() {
            // Relies on Info.toString for the nested part. A null info prints as "null".
            return "Content{" +
                    "status=" + status +
                    ", info=" + info +
                    '}';
        }
    }

    public class Info {
        /**
         * Info has its own int status, which starts at 0 and is left out of Info.toString.
         */
        public int status;
        public String doctor = "";
        public String user = "";
        public String tenantId = "";
        public String tenantName = "";
        @Override
        public String toString() {
            return "Info{" +
                    "doctor='" + doctor + '\'' +
                    ", user='" + user + '\'' +
                    ", tenantId='" + tenantId + '\'' +
                    ", tenantName='" + tenantName + '\'' +
                    '}';
        }
    }
    public SystemCustomInfo() {
        this.content = new Content();
        this.content.info = new Info();
    }

    @Override
    public String toString() {
        return "SystemCustomInfo{" +
                "show=" + show +
                ", type='" + type + '\'' +
                ", content=" + content +
                '}';
    }
}
