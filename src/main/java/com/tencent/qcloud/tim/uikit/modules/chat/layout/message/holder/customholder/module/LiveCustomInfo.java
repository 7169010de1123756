/*
 * Live-message wrapper whose constructor builds Content up front. status starts at -1 rather than
 * an int's default 0, info and resource start empty, and duration starts at 0.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class LiveCustomInfo {
    public int show = 1;
    public String type = "";
    public Content content;

    public class Content {
        public int status = -1;
        public String info = "";
        public String resource = "";
        public long duration = 0;
    }
    public LiveCustomInfo(){
        this.content = new Content();
    }
}
