package cn.elbefen.core.module.mine;

/**
 * The price the doctor sets for one price type, sent as JSON to cms/v2.0/setDoctorByApp or, with a
 * patientId, to the patient's price endpoint. Without a patient the key is left out.
 */
public class ReqSetDoctorPrice {
    private String doctorId;
    private String price;
    private int type;
    private String patientId;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
