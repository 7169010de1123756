/*
 * Holds one patient's record as public fields and fills them from a JSON object read through
 * Gson's streaming JsonReader. Each field starts with a non-null default, either empty text or 1.
 * The @SerializedName tags are used by Gson's reflective binding, while read() matches keys
 * itself, ignoring letter case, and sets at most one field per key. A key that is absent, null, of
 * an unusable type or unknown leaves its field untouched, so reading into a fresh instance leaves
 * those fields at the defaults.
 */
package cn.elbefen.core.module;

import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class PatientInfo{
    /**
     * Each tag repeats its field name, but read() matches its own string literals, so renaming a
     * field or its tag changes only the reflective path and not read().
     */
    @SerializedName("address")
        public String address = "";
    /**
     * Starts at 1 rather than 0; read() accepts a JSON integer or a quoted one such as "12", and
     * keeps 1 when the key is missing or null.
     */
    @SerializedName("age")
        public int age = 1;
    @SerializedName("avatarPic")
        public String avatarPic = "";
    @SerializedName("birthday")
        public String birthday = "";
    @SerializedName("bloodType")
        public String bloodType = "";
    @SerializedName("bodyCheckNumber")
        public String bodyCheckNumber = "";
    @SerializedName("country")
        public String country = "";
    @SerializedName("createTime")
        public String createTime = "";
    @SerializedName("emergencyNumber")
        public String emergencyNumber = "";
    /**
     * id and idNo are separate keys because matching compares the whole name, so "IDNO" sets idNo
     * and never id.
     */
    @SerializedName("id")
        public String id = "";
    @SerializedName("idNo")
        public String idNo = "";
    /**
     * Like age, isDay and isMonth default to 1 and are read with nextInt, so a value such as 2.5
     * throws, is logged, is skipped and leaves the prior value.
     */
    @SerializedName("isDay")
        public int isDay = 1;
    @SerializedName("isMonth")
        public int isMonth = 1;
    @SerializedName("medicalNo")
        public String medicalNo = "";
    @SerializedName("mobile")
        public String mobile = "";
    @SerializedName("name")
        public String name = "";
    @SerializedName("nation")
        public String nation = "";
    @SerializedName("outpatientNumber")
        public String outpatientNumber = "";
    @SerializedName("patientNumber")
        public String patientNumber = "";
    @SerializedName("sex")
        public String sex = "";
    @SerializedName("socialIdNo")
        public String socialIdNo = "";
    @SerializedName("socialSecurityNo")
        public String socialSecurityNo = "";
    @SerializedName("telephone")
        public String telephone = "";

    /**
     * Non-static inner pair of an ID number and its type, so creating one needs an enclosing
     * PatientInfo instance.
     */
    public class Idens {
        @SerializedName("idNo")
        public String idNo = "";
        @SerializedName("type")
        public String type = "";
    }

    /**
     * Consumes exactly one JSON object; the reader must be positioned at BEGIN_OBJECT or
     * beginObject throws IllegalStateException. Values go into this instance in place, so a second
     * call overwrites only the keys present in the second object. Example:
     * {"AGE":"12","name":null,"tags":[1,2]} sets age to 12 because the key match ignores case and
     * nextInt parses quoted digits, keeps name as "", and skips the whole tags array.
     */
    public void read(JsonReader jsonReader) throws IOException,IllegalStateException, NumberFormatException{
        jsonReader.beginObject();
        // Each pass reads one key and must consume exactly one value, either by a next call, by
        // skipValue in a catch, or by the final skipValue, or the next nextName would fail.
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            // The NULL test runs only after the name matches; a null value fails it, falls through
            // every later branch and is consumed by the final skipValue. nextString also accepts a
            // JSON number and returns its text, so 12 is stored as "12".
            if("address".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    address = jsonReader.nextString();
                    continue;
                }catch (Exception e){
                    // An object, array or boolean makes nextString throw without consuming the
                    // value; skipValue then discards it whole so the loop stays aligned on the
                    // next key.
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("age".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    age = jsonReader.nextInt();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("avatarPic".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    avatarPic = jsonReader.nextString();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("birthday".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    birthday = jsonReader.nextString();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("bloodType".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    bloodType = jsonReader.nextString();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("bodyCheckNumber".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    bodyCheckNumber = jsonReader.nextString();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("country".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    country = jsonReader.nextString();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("createTime".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    createTime = jsonReader.nextString();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("emergencyNumber".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    emergencyNumber = jsonReader.nextString();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("id".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    id = jsonReader.nextString();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("idNo".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    idNo = jsonReader.nextString();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("isDay".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    isDay = jsonReader.nextInt();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("isMonth".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    isMonth = jsonReader.nextInt();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("medicalNo".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    medicalNo = jsonReader.nextString();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("mobile".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    mobile = jsonReader.nextString();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("name".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    // The local variable name holds the current key and shadows the field, so the
                    // this. prefix is needed; without it the patient's name would be written into
                    // the local and lost.
                    this.name = jsonReader.nextString();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("nation".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    nation = jsonReader.nextString();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("outpatientNumber".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    outpatientNumber = jsonReader.nextString();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("patientNumber".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    patientNumber = jsonReader.nextString();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("sex".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    sex = jsonReader.nextString();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("socialIdNo".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    socialIdNo = jsonReader.nextString();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("socialSecurityNo".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    socialSecurityNo = jsonReader.nextString();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            if("telephone".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                try{
                    telephone = jsonReader.nextString();
                    continue;
                }catch (Exception e){
                    e.printStackTrace();
                    jsonReader.skipValue();
                    continue;
                }
            }
            // Reached for keys with no branch and for matched keys whose value is null; skips the
            // value, including a nested object or array, without touching any field.
            jsonReader.skipValue();
        }
        // Consumes the closing brace, leaving the reader on whatever follows the object.
        jsonReader.endObject();
    }
}
