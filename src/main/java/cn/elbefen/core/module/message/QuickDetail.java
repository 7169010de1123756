/*
 * Appointment summary with patient, doctor, order and visit fields; images is kept as a single
 * string.
 */
package cn.elbefen.core.module.message;

public class QuickDetail {
    public String age;
    public String appDesc;
    public String appointmentId;
    public String createTime;
    public String doctorName;
    public String header;
    public String orderNo;
    public String orgId;
    public String patientId;
    public String patientName;
    public String patientPhone;
    public int sex;
    public String visitNumber;
    public String visitType;
    public String images;


    public QuickDetail() {

    }

    /**
     * A non-static inner class, so an ImageItem can only be created through a QuickDetail
     * instance.
     */
    public class ImageItem {
        public int mediaType;
        public String name;
        public int size;
        public String url;
    }

}
