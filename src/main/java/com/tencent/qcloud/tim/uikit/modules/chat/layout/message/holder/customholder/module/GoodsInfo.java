/*
 * Goods message wrapper whose constructor creates the Content, so callers can fill its fields
 * directly.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class GoodsInfo {
    public int show = 1;
    public String type = "";
    public Content content;

    /**
     * Inner non-static class, so a Content can only be created through a GoodsInfo instance, as
     * the constructor does. Its strings start empty and the three prices start at 0.0.
     */
    public class Content {
        public String goodsId = "";
        public String goodsName = "";
        public double price;
        public double markingPrice;
        public  double minimumPrice;
        public String count = "";
        public String icon = "";
        public String description = "";
    }
    public GoodsInfo(){
        this.content = new Content();

    }
}
