package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module;

/**
 * The file of a file message: name, address and size in bytes.
 */
public class FileContent {

    private String name;
    private String url;
    private int size;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getSize() {
        return size;
    }

    /**
     * The size as people read it: "512B", "1.5KB", "2.0MB".
     */
    public String getSizeText() {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(java.util.Locale.US, "%.1fKB", size / 1024.0);
        }
        return String.format(java.util.Locale.US, "%.1fMB", size / (1024.0 * 1024.0));
    }
}
