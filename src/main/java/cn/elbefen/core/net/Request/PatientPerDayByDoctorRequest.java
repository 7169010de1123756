/*
 * Holds a date string and a resource id, both set by the constructor.
 */
package cn.elbefen.core.net.Request;

public class PatientPerDayByDoctorRequest {
    public String date = "";
    public String resourceId = "";
    public PatientPerDayByDoctorRequest(String date,String resourceId){
        this.date = date;
        this.resourceId = resourceId;
    }
}
