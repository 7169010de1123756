/*
 * Custom message with a show flag of 1 and an empty type. Its nested Content has a type and id
 * that start empty, so no field is null.
 */
package com.tencent.qcloud.tim.uikit.modules.info;

public class MessageCustomInfo {
    public int show = 1;
    public String type = "";
    public Content content = new Content();

    public class Content {
        public String type = "";
        public String id = "";
    }


}
