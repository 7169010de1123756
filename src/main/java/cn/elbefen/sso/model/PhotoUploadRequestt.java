/*
 * Request body for saving one media record. Only setters are declared, so the object is filled
 * field by field and its fields are read when it is serialized.
 */
package cn.elbefen.sso.model;

/**
 * One media record sent to doctor/media/save.
 */
public class PhotoUploadRequestt {

    private String coverUrl;
    private String mediaUrl;
    private String doctorId;
    /**
     * An int that stays 0 when setDuration is never called.
     */
    private int duration;
    private String businessId;
    private String creatorId;
    /**
     * Stays 0 when unset.
     */
    private int mediaType;
    private String tenantId;
    private String groupId;
    private String patientId;
    /**
     * Stays 0 when unset; strings left unset stay null.
     */
    private int seq;

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
