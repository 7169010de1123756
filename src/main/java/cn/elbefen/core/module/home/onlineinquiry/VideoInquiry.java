/*
 * Plain record of one inquiry entry, built from public String, int and Long fields plus a nested
 * DoctorDetail and a list of ApptImages. It implements the MultiItemEntity interface from
 * BaseRecyclerViewAdapterHelper, so a multi-type adapter can place it. getItemType returns 0 for
 * every instance, so all entries map to one view type.
 */
package cn.elbefen.core.module.home.onlineinquiry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class VideoInquiry implements MultiItemEntity {

    public String id;
    public String organId;
    public String organName;
    public String deptId;
    public String deptName;
    public String apptNumber;
    public String apptType;
    public String date;
    public String startTime;
    public String endTime;
    public String serviceId;
    public String serviceName;
    public String visitNumber;
    public String patientId;
    public String doctorName;
    public String patientName;
    public String patientSex;
    public String patientMobile;
    public int visitType;
    public String patientRemark2;
    public String symptom;
    public int subsequentVisit;
    public String appointmentApply;
    public String paymentDeadline;
    /**
     * These time fields are boxed Long, so they can be null when unset, while the int fields
     * default to 0.
     */
    public Long visitEndTime;
    public Long receptionTime;
    public String isSceneAppoint;
    public String patientAgeShowText;
    public String isAppointResource;
    public DoctorDetail staffInfo;
    public int appointmentState;
    public String appointmentStateDesc;
    public Long arrivalTime;



    //时间格式化
    public String dateStr;

    public String startTimeStr;

    /**
     * Starts as an empty list rather than null, so iterating it needs no null check unless the
     * field is reassigned.
     */
    public List<ApptImages> apptImages = new ArrayList<>();

    public String faceUrl;
    public String isPlus;
    public String Birthdate;
    public String patientRemark;
    public String patientBirthdate;

    @Override
    public int getItemType() {
        return 0;
    }
}
