/*
 * Article wrapper whose type starts empty and whose ArticleContent is created eagerly, so content
 * is non-null right after construction.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

public class Article {
    public int show = 1;
    public String type = "";
    public ArticleContent content = new ArticleContent();
}
