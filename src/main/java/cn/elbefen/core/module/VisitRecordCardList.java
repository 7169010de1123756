/*
 * Parses a JSON array of visit records into a list with one VisitRecordCardInfo per array element.
 * The outer read() walks the array and hands each element to a new entry's read(), which matches
 * keys ignoring case and fills fields in place. Fields start as empty strings or fixed integers,
 * and a null, unknown or unparseable value leaves them there. The @JsonAdapter tag makes Gson
 * route this type through VisitRecordCardListAdapter instead of reflective binding.
 */
package cn.elbefen.core.module;

import cn.elbefen.core.module.adapter.VisitRecordCardListAdapter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@JsonAdapter(VisitRecordCardListAdapter.class)
public class VisitRecordCardList {


    /**
     * Starts empty and only grows; read() appends entries in array order.
     */
    public List<VisitRecordCardInfo> data = new ArrayList<>();

    /**
     * The reader must be positioned at an array start or beginArray throws IllegalStateException.
     * An element that is not an object makes the entry's beginObject throw outside any try, so the
     * exception leaves this method with data holding only the entries before it. Example:
     * [{"patientName":"A"},{}] yields two entries, the second with every field at its default.
     */
    public void read(JsonReader jsonReader) throws IOException,IllegalStateException, NumberFormatException{
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {

            // Being an inner class, VisitRecordCardInfo can be created here without qualification,
            // and each entry keeps a reference to this list object.
            VisitRecordCardInfo cardInfo = new VisitRecordCardInfo();
            cardInfo.read(jsonReader);

            data.add(cardInfo);

        }
        jsonReader.endArray();
    }

    public class VisitRecordCardInfo{

        public String   tenantDeptName = "";
        public String   appointmentDate = "";
        /**
         * status defaults to 1, while serviceType and patientSex default to 0; each stays at its
         * default when the key is missing, null or not an integer.
         */
        public int status = 1;//就诊状态
        public int     serviceType = 0;

        public String orgName = "";
        /**
         * Kept as text: nextString also accepts a JSON number, so "patientAge": 30 is stored as
         * "30".
         */
        public String patientAge = "";
        public String patientName = "";
        public String visitNumber = "";
        public String appointmentStartTime = "";//就诊开始时间
        public String appointmentEndTime = "";
        /**
         * Read with nextInt, so a quoted "1" is parsed to 1, while "M" throws, is logged and
         * skipped, leaving 0.
         */
        public int patientSex = 0;
        public String patientId = "";
        public String   treatmentTime = "";
        public String   diseaseName = "";

        /**
         * Consumes exactly one JSON object into this entry; the first branch whose literal matches
         * the key ignoring case reads the value and continues the loop, so each key causes at most
         * one assignment.
         */
        public void read(JsonReader jsonReader) throws IOException,IllegalStateException, NumberFormatException{
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // A null value fails the peek test, falls through every later branch and is
                // consumed by the final skipValue, so the field keeps its default.
                if("appointmentDate".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                    try{
                        appointmentDate = jsonReader.nextString();
                        continue;
                    }catch (Exception e){
                        // nextString throws on an object, array or boolean without consuming it;
                        // skipValue then drops the whole value so the next nextName lines up.
                        e.printStackTrace();
                        jsonReader.skipValue();
                        continue;
                    }
                }
                if("appointmentEndTime".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                    try{
                        appointmentEndTime = jsonReader.nextString();
                        continue;
                    }catch (Exception e){
                        e.printStackTrace();
                        jsonReader.skipValue();
                        continue;
                    }
                }
                if("appointmentStartTime".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                    try{
                        appointmentStartTime = jsonReader.nextString();
                        continue;
                    }catch (Exception e){
                        e.printStackTrace();
                        jsonReader.skipValue();
                        continue;
                    }
                }

                if("tenantDeptName".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                    try{
                        this.tenantDeptName = jsonReader.nextString();
                        continue;
                    }catch (Exception e){
                        e.printStackTrace();
                        jsonReader.skipValue();
                        continue;
                    }
                }
                if("status".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                    try{
                        // Accepts a JSON integer or a numeric string; 2.5 or "abc" throws
                        // NumberFormatException, which the catch logs before skipping the value.
                        status = jsonReader.nextInt();
                        continue;
                    }catch (Exception e){
                        e.printStackTrace();
                        jsonReader.skipValue();
                        continue;
                    }
                }
                if("serviceType".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                    try{
                        serviceType = jsonReader.nextInt();
                        continue;
                    }catch (Exception e){
                        e.printStackTrace();
                        jsonReader.skipValue();
                        continue;
                    }
                }
                if("diseaseName".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                    try{
                        diseaseName = jsonReader.nextString();
                        continue;
                    }catch (Exception e){
                        e.printStackTrace();
                        jsonReader.skipValue();
                        continue;
                    }
                }



                if("orgName".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                    try{
                        this.orgName = jsonReader.nextString();
                        continue;
                    }catch (Exception e){
                        e.printStackTrace();
                        jsonReader.skipValue();
                        continue;
                    }
                }

                if("patientAge".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                    try{
                        this.patientAge = jsonReader.nextString();
                        continue;
                    }catch (Exception e){
                        e.printStackTrace();
                        jsonReader.skipValue();
                        continue;
                    }
                }
                if("patientName".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                    try{
                        this.patientName = jsonReader.nextString();
                        continue;
                    }catch (Exception e){
                        e.printStackTrace();
                        jsonReader.skipValue();
                        continue;
                    }
                }

                if("patientId".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                    try{
                        patientId = jsonReader.nextString();
                        continue;
                    }catch (Exception e){
                        e.printStackTrace();
                        jsonReader.skipValue();
                        continue;
                    }
                }
                if("serviceType".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                    try{
                        serviceType = jsonReader.nextInt();
                        continue;
                    }catch (Exception e){
                        e.printStackTrace();
                        jsonReader.skipValue();
                        continue;
                    }
                }
                if("patientSex".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                    try{
                        patientSex = jsonReader.nextInt();
                        continue;
                    }catch (Exception e){
                        e.printStackTrace();
                        jsonReader.skipValue();
                        continue;
                    }
                }

                if("visitNumber".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                    try{
                        visitNumber = jsonReader.nextString();
                        continue;
                    }catch (Exception e){
                        e.printStackTrace();
                        jsonReader.skipValue();
                        continue;
                    }
                }
                if("treatmentTime".equalsIgnoreCase(name) && jsonReader.peek() != JsonToken.NULL){
                    try{
                        treatmentTime = jsonReader.nextString();
                        continue;
                    }catch (Exception e){
                        e.printStackTrace();
                        jsonReader.skipValue();
                        continue;
                    }
                }



                // Handles keys with no branch and matched keys holding null, skipping a nested
                // object or array whole.
                jsonReader.skipValue();
            }
            // Consumes the closing brace so the outer loop sees the next element or the end of the
            // array.
            jsonReader.endObject();
        }





    }


}
