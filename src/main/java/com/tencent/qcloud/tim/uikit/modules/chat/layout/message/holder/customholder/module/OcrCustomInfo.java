/*
 * OCR record wrapper whose constructor creates Content, leaving content non-null.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class OcrCustomInfo {
    public int show = 1;
    public String type = "";
    public Content content;

    /**
     * Inner record details whose strings all start empty. Its own type field is separate from the
     * outer wrapper's type.
     */
    public class Content {
        public String recordId = "";
        public String recordTime = "";
        public String recordName = "";
        public String hospitalName = "";
        public String url = "";
        public String type = "";
    }
    public OcrCustomInfo(){
        this.content = new Content();
    }
}
