/*
 * Holds one patient appointment or consultation row for a doctor's day and fills it from a Gson
 * JsonReader object. The constructor gives every field a default. read then walks the object's
 * names one at a time and overwrites only the fields whose key matches and whose value is not
 * null. Any other key, null value or value of the wrong shape is skipped, so one bad field does
 * not stop the rest of the object from being read. Only errors outside the per-field catches, such
 * as the reader not sitting on an object, leave read by exception.
 */
package cn.elbefen.core.module.home;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class PatientPerDayByDoctorDataItem {
    public String date;
    public String patientId;
    public String startTime;
    public String endTime;
    public String patientName;
    public String memberId;
    public int status;
    public int patientSex;
    public String patientAge;//原始年龄 为了用出生日期取年龄
    public String ageShowText;//前台显示年龄 2周 1月 或者真实年龄
    public String deptName; //名 就诊科室
    public String diseaseName;  //主治
    public String organName;    //问诊-院名 复诊 预约-就诊院区名称
    public int serviceType;     //服务类型 1： 问诊  2：复诊(预约)  3：常规咨询
    public String visitNumber;  //订单号 预约流水号
    public int visitStatus;
    public int isVisit;
    public String treatmentTime;//上传预约未付款数据的时候的时间，倒计时

    /**
     * Every string starts empty rather than null and every number starts at 0, except status,
     * which starts at 1. A row whose JSON lacks or nulls a field keeps these values; for example
     * {"patientName":null} leaves patientName as "" and status as 1.
     */
    public PatientPerDayByDoctorDataItem(){
        date ="";
        deptName = "";
        diseaseName = "";
        endTime = "";
        isVisit = 0;
        memberId ="";
        organName = "";
        patientAge = "";
        patientId = "";
        patientName = "";
        patientSex = 0;
        serviceType = 0;
        startTime = "";
        status = 1;
        visitNumber = "";
        visitStatus = 0;
        treatmentTime = "";
        ageShowText = "";

    }

    /**
     * Precondition: the reader sits just before an object, as when HospitalRegistrationDataList
     * reads array elements. read consumes that whole object, so the caller's next token is
     * whatever follows it. A duplicate key overwrites the earlier value.
     */
    public void read(JsonReader in) throws IOException, IllegalStateException, NumberFormatException {
        in.beginObject();
        while (in.hasNext()) {
            String key = in.nextName();
            // Keys match regardless of case, so "DATE" and "date" both fill date. The NULL peek is
            // part of each branch's test, so a null value fails every branch and reaches the final
            // skipValue, which consumes it and keeps the default.
            if ("date".equalsIgnoreCase(key) && (in.peek() != JsonToken.NULL)) {
                try {
                    // nextString also accepts a JSON number and returns it as text, so {"date":20}
                    // gives "20".
                    date = in.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    // When the read fails, the value is still unconsumed, so skipValue moves past
                    // it; without this the next nextName would land on a value and throw. For
                    // example, {"date":{"a":1},"status":2} skips the object and still sets status
                    // to 2.
                    in.skipValue();
                }
            } else if ("deptName".equalsIgnoreCase(key) && (in.peek() != JsonToken.NULL)) {
                try {
                    deptName = in.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                }
            } else if ("diseaseName".equalsIgnoreCase(key) && (in.peek() != JsonToken.NULL)) {
                try {
                    diseaseName = in.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                }
            } else if ("endTime".equalsIgnoreCase(key) && (in.peek() != JsonToken.NULL)) {
                try {
                    endTime = in.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                }
            } else if ("isVisit".equalsIgnoreCase(key) && (in.peek() != JsonToken.NULL)) {
                try {
                    // nextInt accepts a number or a quoted whole number, so "isVisit":"1" gives 1.
                    // A fraction such as 1.5 or text such as "yes" throws, and the catch skips the
                    // value, leaving 0.
                    isVisit = in.nextInt();
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                }
            } else if ("memberId".equalsIgnoreCase(key) && (in.peek() != JsonToken.NULL)) {
                try {
                    memberId = in.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                }
            } else if ("organName".equalsIgnoreCase(key) && (in.peek() != JsonToken.NULL)) {
                try {
                    organName = in.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                }
            } else if ("patientAge".equalsIgnoreCase(key) && (in.peek() != JsonToken.NULL)) {
                try {
                    patientAge = in.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                }
            } else if ("patientId".equalsIgnoreCase(key) && (in.peek() != JsonToken.NULL)) {
                try {
                    patientId = in.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                }
            } else if ("patientName".equalsIgnoreCase(key) && (in.peek() != JsonToken.NULL)) {
                try {
                    patientName = in.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                }
            } else if ("patientSex".equalsIgnoreCase(key) && (in.peek() != JsonToken.NULL)) {
                try {
                    patientSex = in.nextInt();
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                }
            } else if ("serviceType".equalsIgnoreCase(key) && (in.peek() != JsonToken.NULL)) {
                try {
                    serviceType = in.nextInt();
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                }
            } else if ("startTime".equalsIgnoreCase(key) && (in.peek() != JsonToken.NULL)) {
                try {
                    startTime = in.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                }
            } else if ("status".equalsIgnoreCase(key) && (in.peek() != JsonToken.NULL)) {
                try {
                    status = in.nextInt();
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                }
            } else if ("visitNumber".equalsIgnoreCase(key) && (in.peek() != JsonToken.NULL)) {
                try {
                    visitNumber = in.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                }
            } else if ("visitStatus".equalsIgnoreCase(key) && (in.peek() != JsonToken.NULL)) {
                try {
                    visitStatus = in.nextInt();
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                }
            } else if ("treatmentTime".equalsIgnoreCase(key) && (in.peek() != JsonToken.NULL)) {
                try {
                    treatmentTime = in.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                }
            } else {
                // Any unmatched key lands here, including a known key whose value is null;
                // skipping the whole value keeps the reader on the next name.
                in.skipValue();
            }
        }
        // Consumes the closing brace so the caller can go on to the next array element.
        in.endObject();
    }
}
