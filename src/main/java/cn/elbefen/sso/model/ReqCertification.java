/*
 * Certification request built by one of two constructors, which fill different subsets of fields;
 * fields a constructor skips stay null, or 0 for applyType. The private fields have no accessors
 * here, so after construction only docAccountId, handWriteSign and applyType can be changed.
 */
package cn.elbefen.sso.model;

public class ReqCertification {
    private String name;//医生真实姓名
    private String idCard;//	身份证
    /**
     * The four arrays are stored as passed, by reference, so a caller that later changes an array
     * also changes this request.
     */
    private String[] idCardFile;//	身份证影印件文件Key
    private String[] certFile;//	资格证影印件文件Key
    private String[] pracFile;//	执业证影印件文件Key
    private String[] breastpieceFile;//	执业胸牌文件Key
    private String introduce;//	简介
    private String avatarPic;//	头像
    private String pracDpt;//	执业科室
    private String deptLevOne;//	一级科室ID
    private String hospitalId;//	执业医院
    private String pracHospital;//执业医院名称
    private String provinceCode;//	省ID
    private String province;//	省名称
    private String cityCode;//	市ID
    private String city;//	市名称
    public String docAccountId;//  用户id
    public String handWriteSign;//  账号认证图片
    /**
     * No constructor sets applyType, so it stays 0 unless assigned directly.
     */
    public int applyType;//  认证类型
    private String titleCode;//	专业职称CODE

    /**
     * Sets idCard along with name, introduce, avatarPic and the four file key arrays. The region,
     * department, hospital and titleCode fields stay null.
     */
    public ReqCertification(String name, String idCard, String introduce, String avatarPic, String[] idCardFile, String[] certFile, String[] pracFile, String[] breastpieceFile) {
        this.name = name;
        this.idCard = idCard;
        this.introduce = introduce;
        this.avatarPic = avatarPic;
        this.idCardFile = idCardFile;
        this.certFile = certFile;
        this.pracFile = pracFile;
        this.breastpieceFile = breastpieceFile;
    }

    /**
     * Leaves idCard null and adds region, department, title and hospital data. Parameters run
     * cityCode, city, provinceCode, province; every one of them is a String, so a swapped argument
     * still compiles.
     */
    public ReqCertification(String name, String introduce, String avatarPic, String[] idCardFile, String[] certFile, String[] pracFile, String[] breastpieceFile, String cityCode, String city, String provinceCode, String province, String pracDpt, String deptLevOne, String titleCode, String hospitalId, String pracHospital) {
        this.name = name;
        this.introduce = introduce;
        this.avatarPic = avatarPic;
        this.idCardFile = idCardFile;
        this.certFile = certFile;
        this.pracFile = pracFile;
        this.breastpieceFile = breastpieceFile;
        this.cityCode = cityCode;
        this.city = city;
        this.provinceCode = provinceCode;
        this.province = province;
        this.pracDpt = pracDpt;
        this.deptLevOne = deptLevOne;
        this.titleCode = titleCode;
        this.hospitalId = hospitalId;
        this.pracHospital = pracHospital;
    }
}
