/*
 * Notice wrapper whose constructor builds the chain of Content, Info and Doctor, so
 * content.info.doctor is non-null after construction.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

import java.util.ArrayList;
import java.util.List;

public class SystemNoticeInfo {

    public int show = 1;
    public String type = "";
    public Content content;

    /**
     * Notice details: strings start empty, recipeIds starts as an empty list, and sourceType
     * starts at 0.
     */
    public class Doctor{
        public String subject = "";
        public String title = "";
        public String content = "";
        public String url = "";
        public int sourceType;
        public List<String> recipeIds = new ArrayList<>();
    }

    public class Info {
        public Doctor doctor;

    }

    public class Content {
        public int status = -1;
        public Info info;
    }

    public SystemNoticeInfo(){
        this.content = new Content();
        this.content.info = new Info();
        // info was set on the line before, so a Doctor is created on every construction.
        if(this.content.info != null){
            this.content.info.doctor = new Doctor();
        }
    }
}
