/*
 * Describes one video card, with most fields defaulting to empty strings or zero so they are
 * non-null unless reassigned. It can build a fresh card from an H5VideoCardInfo through
 * ToVideoInfo, and it renders its fields as text through toString.
 */
package cn.elbefen.core.module.video;

import java.io.Serializable;

public class VideoCardInfo implements Serializable {
    public int awesomeCount = 0;
    public String videoId;
    public String userId;
    public int classId = 0;
    public String coverUrl = "";
    public String createTime = "";
    public String fileId = "";
    public int forwardCount = 0;
    public String goodsDesc = "";
    public String goodsId = "";
    public String goodsPrice = "";
    public String id = "";
    public int isDelete = 0;
    public String link = "";
    public String mark = "";
    public String modifiedTime = "";
    public String name = "";
    public String photoUrl = "";
    public int price = 0;
    public String publishTime = "";
    public String publisher = "";
    public String reason = "";
    public int sort = 0;
    public int status = 0;
    /**
     * Stored as a string here while H5VideoCardInfo holds it as an int, and ToVideoInfo bridges
     * the two; with no default, it is null until assigned.
     */
    public String tenantId;
    public int top = 0;
    /**
     * Defaults to 1 rather than 0.
     */
    public int type = 1;
    public String uploadFace = "";
    public String uploader = "";
    public String uploaderName = "";
    public String uploaderTitle = "";
    public String url = "";
    public String videoGoodsId = "";
    public int viewCount = 0;
    public String shopId;

    /**
     * Lists every field except shopId, and prints tenantId unquoted, unlike the other string
     * fields.
     */
    @Override
    public String toString() {
        return "VideoCardInfo{" +
                "awesomeCount=" + awesomeCount +
                ", videoId='" + videoId + '\'' +
                ", userId='" + userId + '\'' +
                ", classId=" + classId +
                ", coverUrl='" + coverUrl + '\'' +
                ", createTime='" + createTime + '\'' +
                ", fileId='" + fileId + '\'' +
                ", forwardCount=" + forwardCount +
                ", goodsDesc='" + goodsDesc + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodsPrice='" + goodsPrice + '\'' +
                ", id='" + id + '\'' +
                ", isDelete=" + isDelete +
                ", link='" + link + '\'' +
                ", mark='" + mark + '\'' +
                ", modifiedTime='" + modifiedTime + '\'' +
                ", name='" + name + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", price=" + price +
                ", publishTime='" + publishTime + '\'' +
                ", publisher='" + publisher + '\'' +
                ", reason='" + reason + '\'' +
                ", sort=" + sort +
                ", status=" + status +
                ", tenantId=" + tenantId +
                ", top=" + top +
                ", type=" + type +
                ", uploadFace='" + uploadFace + '\'' +
                ", uploader='" + uploader + '\'' +
                ", uploaderName='" + uploaderName + '\'' +
                ", uploaderTitle='" + uploaderTitle + '\'' +
                ", url='" + url + '\'' +
                ", videoGoodsId='" + videoGoodsId + '\'' +
                ", viewCount=" + viewCount +
                '}';
    }

    /**
     * Builds and returns a new card without reading or changing this instance, so the receiver
     * serves only to make the call. Fields are copied one by one, and every copied field has the
     * same type on both sides except tenantId. videoId, userId, forwardCount, isDelete, name,
     * price and shopId are not set from the source and keep the new card's defaults, and the
     * source's isRadio is not used. A null info throws NullPointerException on the first field
     * access.
     */
    public VideoCardInfo ToVideoInfo(H5VideoCardInfo info) {
        VideoCardInfo targetInfo = new VideoCardInfo();
        targetInfo.goodsId = info.goodsId;
        targetInfo.goodsDesc = info.goodsDesc;
        targetInfo.goodsPrice = info.goodsPrice;
        targetInfo.link = info.link;
        targetInfo.url = info.url;
        targetInfo.photoUrl = info.photoUrl;
        targetInfo.id = info.id;
        targetInfo.fileId = info.fileId;
        targetInfo.type = info.type;
        targetInfo.uploader = info.uploader;
        targetInfo.uploadFace = info.uploadFace;
        targetInfo.uploaderTitle = info.uploaderTitle;
        targetInfo.publisher = info.publisher;
        targetInfo.createTime = info.createTime;
        targetInfo.modifiedTime = info.modifiedTime;
        targetInfo.reason = info.reason;
        // Concatenating with an empty string turns the int into its decimal text, so 1024 becomes
        // "1024"; because the source is a primitive, the result is never null.
        targetInfo.tenantId = info.tenantId + "";
        targetInfo.publishTime = info.publishTime;
        targetInfo.sort = info.sort;
        targetInfo.top = info.top;
        targetInfo.videoGoodsId = info.videoGoodsId;
        targetInfo.awesomeCount = info.awesomeCount;
        targetInfo.viewCount = info.viewCount;
        targetInfo.status = info.status;
        targetInfo.classId = info.classId;
        targetInfo.mark = info.mark;
        targetInfo.coverUrl = info.coverUrl;
        targetInfo.uploaderName = info.uploaderName;
        return targetInfo;
    }
}
