/*
 * Plain holder for a face recognition result: an integer status plus string scores, photo path and
 * will type.
 */
package cn.elbefen.framework.entity;

public class FaceSucdess {
    /**
     * 识别状态
     */
    public int status;
    /**
     * 活体相似度分数
     */
    public String livingScore;
    /**
     * 身份证照片与人脸相似度分数
     */
    public String similarity;
    /**
     * 人脸照片路径
     */
    public String facePhotoUrl;
    /**
     * 人脸意愿权属
     */
    public String willAuthType;
}
