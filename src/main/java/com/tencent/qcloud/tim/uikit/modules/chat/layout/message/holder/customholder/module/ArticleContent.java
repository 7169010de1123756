/*
 * Article payload holding an id, a title and an int style. The styleImg string list starts empty
 * rather than null.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

import java.util.ArrayList;
import java.util.List;

public class ArticleContent {
    public String id;
    public String title;
    public int style;
    public List<String> styleImg = new ArrayList<>();
}
