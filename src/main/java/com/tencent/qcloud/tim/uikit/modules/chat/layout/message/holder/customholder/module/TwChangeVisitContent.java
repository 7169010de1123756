/*
 * Holds a visit-change custom message: four string fields and a list of attached files, each with
 * an int type and a string path, upload time, uploader, name and size.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

import java.util.List;

/**
 * 问诊变更 内容 自定义消息
 */
public class TwChangeVisitContent {
    public String attention;
    public String purchurse;
    public String sickDetail;
    public String tenantId;
    public List<TwChangeVisitFile> file;

    public static class TwChangeVisitFile {
        public int type;
        public String path;
        public String uploadTime;
        public String uploader;
        public String name;
        public String size;
    }
}
