/*
 * Read-only view of one submitted certification application: personal data, place and department,
 * title, hospital, review outcome and uploaded files. Province and city, department and title each
 * come as a code and a display name. Every field is filled by deserialization, so any value
 * missing in the response is null, or 0 for applyType.
 */
package cn.elbefen.sso.model;

import java.io.Serializable;
import java.util.List;

/**
 * A doctor's certification application as submitted (getDocAccountByApp, getCertDoctorByApp).
 * The file lists hold the uploaded file keys in value.
 */
public class RespCertificationFiles implements Serializable {

    private String name;
    private String mobile;
    private String idCard;
    private String introduce;
    private String avatarPic;
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String pracDpt;
    private String pracDptName;
    private String titleCode;
    private String titleName;
    private String hospitalId;
    private String pracHospital;
    /**
     * Text returned when the application was turned down; null otherwise or when absent.
     */
    private String refusedReason;
    /**
     * An int that reads 0 when the response omits it.
     */
    private int applyType;
    /**
     * Each file list can be null if the response omits it, so callers check before iterating.
     */
    private List<FileKey> idCardFile;
    private List<FileKey> certFile;
    private List<FileKey> pracFile;
    private List<FileKey> breastpieceFile;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getAvatarPic() {
        return avatarPic;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getPracDpt() {
        return pracDpt;
    }

    public String getPracDptName() {
        return pracDptName;
    }

    public String getTitleCode() {
        return titleCode;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getPracHospital() {
        return pracHospital;
    }

    public String getRefusedReason() {
        return refusedReason;
    }

    public int getApplyType() {
        return applyType;
    }

    public List<FileKey> getIdCardFile() {
        return idCardFile;
    }

    public List<FileKey> getCertFile() {
        return certFile;
    }

    public List<FileKey> getPracFile() {
        return pracFile;
    }

    public List<FileKey> getBreastpieceFile() {
        return breastpieceFile;
    }

    /**
     * Entry of a file list; per the class comment the uploaded file key is in value.
     */
    public static class FileKey implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
