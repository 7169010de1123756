package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.quickreply;

/**
 * 描述 : 快捷回复
 */
public class QuickReplyEntitie {

    /**
     * All fields start unset; ids and times are kept as strings, not parsed values.
     */
    public String id;
    public String tenantId;//租戶Id
    public String fileId;//文件夹ID
    public String groupId;//群ID
    public String docId;//文档ID
    public String content;//文本内容
    public String createTime;//创建时间
    public String updateTime;//更新时间
    public int isDelete;//0不删除1删除,

}
