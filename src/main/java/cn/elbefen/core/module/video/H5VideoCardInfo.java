/*
 * Holds a video card in its H5 form with no defaults, so object fields start null and numbers
 * start at 0. Unlike VideoCardInfo, it keeps tenantId as an int and isDelete and price as strings,
 * and it adds isRadio; ToVideoInfo converts it into a VideoCardInfo.
 */
package cn.elbefen.core.module.video;

import java.io.Serializable;

public class H5VideoCardInfo implements Serializable {
    public int awesomeCount;
    public int classId;
    public String coverUrl;
    public String createTime;
    public String fileId;
    public String goodsDesc;
    public String goodsId;
    public String goodsPrice;
    public String id;
    public String isDelete;
    public String isRadio;
    public String link;
    public String mark;
    public String modifiedTime;
    public String name;
    public String photoUrl;
    public String price;
    public String publishTime;
    public String publisher;
    public String reason;
    public int sort;
    public int status;
    public int tenantId;
    public int top;
    public int type;
    public String uploadFace;
    public String uploader;
    public String uploaderName;
    public String uploaderTitle;
    public String url;
    public String videoGoodsId;
    public int viewCount;
}
