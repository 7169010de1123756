/*
 * Holds one card record and fills itself from JSON by streaming through Gson's JsonReader instead
 * of reflection. read consumes exactly one JSON object. It matches each key case-insensitively
 * against the fields and overwrites that field. It skips JSON null values and unknown keys, so the
 * field defaults survive them. imgList strings are appended to the existing ImgList, and
 * patientInfo is handed to PatientInfo.read on the same reader. The caller must position the
 * reader at the object's opening brace, as PageCardList does for each array element.
 */
package cn.elbefen.core.module;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class CardInfo {

    /**
     * String fields default to the empty string, so a missing, null or rejected key still leaves a
     * non-null value.
     */
    public String appointmentDate = "";
    public String appointmentEndTime = "";
    public String appointmentStartTime = "";
    public String doctorId = "";
    public String doctorName = "";
    public String id = "";
    public String address = "";
    /**
     * Created eagerly because read appends to it; reading twice into the same instance keeps the
     * earlier images and adds the new ones after them.
     */
    public ImgList imgList = new ImgList();
    public String memberId = "";
    /**
     * orgId and status default to 1, not 0, and keep that value when the key is absent, null or
     * not readable as an int.
     */
    public int orgId = 1;
    public String orgName = "";
    public String patientId = "";
    /**
     * Created eagerly so read can fill it in place; when patientInfo is missing or null, it
     * remains the instance created here.
     */
    public PatientInfo patientInfo = new PatientInfo();
    public String serviceId = "";
    public String serviceName = "";
    public int status = 1;
    public String patientRemark = "";
    public String tenantDeptId = "";
    public String tenantDeptName = "";
    public String visitNumber = "";
    public String visitTime = "";
    public String diseaseName = "";

    /**
     * The declared exceptions come only from the structural calls (beginObject, nextName, peek,
     * endObject), the imgList and patientInfo branches, and a skipValue inside a catch; scalar
     * conversion failures are caught per field.
     */
    public void read(JsonReader reader)
            throws IOException,
            IllegalStateException,
            NumberFormatException {
        // Throws IllegalStateException if the next token is not an object start, for example when
        // the value is an array or a JSON null.
        reader.beginObject();
        while (reader.hasNext()) {
            // Matching uses equalsIgnoreCase, so "DoctorName" and "doctorname" both fill
            // doctorName; if a key appears twice, the later value wins.
            String name = reader.nextName();
            if ("appointmentDate".equalsIgnoreCase(name)) {
                // A JSON null is consumed by skipValue in the else branch, leaving the field at
                // its current value.
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        // nextString also accepts numbers and returns their text, so 123 is stored
                        // as "123".
                        appointmentDate = reader.nextString();
                    } catch (Exception e) {
                        // Reached when nextString rejects the token, such as a boolean, object or
                        // array; the token was not consumed, so skipValue discards it whole and
                        // the loop moves to the next name with the field unchanged.
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("appointmentEndTime".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        appointmentEndTime = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("appointmentStartTime".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        appointmentStartTime = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("doctorId".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        doctorId = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("doctorName".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        doctorName = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("id".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        id = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("address".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        address = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("memberId".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        memberId = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("orgId".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        // nextInt accepts an integral number or a quoted integer, so "7" gives 7;
                        // a fractional or out-of-range number or non-numeric text throws, and the
                        // catch skips the value, leaving orgId at 1 or its prior value.
                        orgId = reader.nextInt();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("orgName".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        orgName = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("patientId".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        patientId = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("serviceId".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        serviceId = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("serviceName".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        serviceName = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("status".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        // Same int rules as orgId; status stays 1 when the value is missing, null
                        // or rejected.
                        status = reader.nextInt();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("patientRemark".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        patientRemark = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("tenantDeptId".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        tenantDeptId = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("tenantDeptName".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        tenantDeptName = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("visitNumber".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        visitNumber = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("visitTime".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        visitTime = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("diseaseName".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    try {
                        diseaseName = reader.nextString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        reader.skipValue();
                    }
                } else {
                    reader.skipValue();
                }
            } else if ("imgList".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    // Unlike the scalar branches there is no try/catch: a value that is not an
                    // array makes beginArray throw and ends the whole read.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element must be a string or number; a nested object, array or null
                        // element makes nextString throw out of read. Elements are appended
                        // without clearing the list first.
                        imgList.add(reader.nextString());
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            } else if ("patientInfo".equalsIgnoreCase(name)) {
                if (reader.peek() != JsonToken.NULL) {
                    // Hands the nested object to PatientInfo.read on the same reader, which must
                    // consume through its closing brace so this loop resumes at the next name.
                    patientInfo.read(reader);
                } else {
                    reader.skipValue();
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested or not, so
                // extra keys in the JSON do not disturb parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader at the token after this object, such as
        // the next array element in PageCardList.
        reader.endObject();
    }
}
