/*
 * Extends VideoCardInfo with a direction value and a second cover string, keeping every inherited
 * card field, so one object carries a full video card plus these two extras. toString prints the
 * two added fields first, then the inherited ones.
 */
package cn.elbefen.core.net.Request;

import cn.elbefen.core.module.video.VideoCardInfo;

public class VideoUploadBeforeRequest extends VideoCardInfo {

    /**
     * Stays 0 until setDirection is called; nothing in this class gives meaning to particular
     * values.
     */
    private int direction;
    /**
     * Null until set; it is separate from the inherited coverUrl, which toString prints on its
     * own.
     */
    private String horizontalCover;

    public String getHorizontalCover() {
        return horizontalCover;
    }

    public void setHorizontalCover(String horizontalCover) {
        this.horizontalCover = horizontalCover;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public String toString() {
        // Reads the inherited fields directly rather than through getters, so renaming or hiding a
        // field in VideoCardInfo breaks this method. String fields are wrapped in single quotes
        // and numeric ones are not, so a null string prints as 'null'.
        return "VideoUploadBeforeRequest{" +
                "direction=" + direction +
                ", horizontalCover='" + horizontalCover + '\'' +
                ", awesomeCount=" + awesomeCount +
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
                ", tenantId='" + tenantId + '\'' +
                ", top=" + top +
                ", type=" + type +
                ", uploadFace='" + uploadFace + '\'' +
                ", uploader='" + uploader + '\'' +
                ", uploaderName='" + uploaderName + '\'' +
                ", uploaderTitle='" + uploaderTitle + '\'' +
                ", url='" + url + '\'' +
                ", videoGoodsId='" + videoGoodsId + '\'' +
                ", viewCount=" + viewCount +
                ", shopId='" + shopId + '\'' +
                '}';
    }
}
