/*
 * Plain mutable record of an id, a name, a url and an integer size, read and written only through
 * getters and setters with no checks, so each field holds its Java default (0 or null) until it is
 * set.
 */
package cn.elbefen.framework.imageviewer.filedb;

/**
 * 已下载（或正在下载）文件的记录；id 由本地存储在保存时分配，用作下载通知的 id。
 */
public class FileDb {
    private int id;
    private String name;
    private String url;
    private int size;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
