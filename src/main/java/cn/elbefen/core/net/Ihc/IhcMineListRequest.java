/*
 * Holds an id plus offset and pagesize paging values, all set once by the constructor.
 */
package cn.elbefen.core.net.Ihc;

/**
 * 我的信息请求
 */

public class IhcMineListRequest {

    public String id;
    public int offset;
    public int pagesize;

    public IhcMineListRequest(String id,int offset,int pagesize){
        this.id = id;
        this.offset = offset;
        this.pagesize = pagesize;
    }
}
