/*
 * Data for one patient visit: the chief complaint, form template id, medical record id and type,
 * all strings defaulting to empty. Gson is pointed at PatientVisitIdInfoAdapter through
 * @JsonAdapter. read fills the fields by hand from a JsonReader.
 */
package cn.elbefen.core.module.patient;

import cn.elbefen.core.module.adapter.PatientVisitIdInfoAdapter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

@JsonAdapter(PatientVisitIdInfoAdapter.class)
public class PatientVisitIdInfo {

    public String chiefComplaint = "";
    public String formTemplateId = "";
    public String medicalRecordId = "";
    public String type = "";

    /**
     * The reader must be positioned at an object start, or beginObject throws
     * IllegalStateException. Key matching ignores case. For example,
     * {"TYPE":"2","x":1,"chiefComplaint":null} yields type "2", skips x, and leaves chiefComplaint
     * as "".
     */
    public void read(JsonReader in) throws IOException, IllegalStateException, NumberFormatException {
        in.beginObject();
        String key;
        while (in.hasNext()) {
            key = in.nextName();
            // nextString accepts both strings and numbers. An object, array or boolean makes it
            // throw, and skipValue then drops that value so parsing continues with the next key.
            if ("chiefComplaint".equalsIgnoreCase(key) && in.peek() != JsonToken.NULL) {
                try {
                    chiefComplaint = in.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                }
                // Jumps to the next key so the value just read is not skipped a second time. A
                // repeated key overwrites the earlier value.
                continue;
            }
            if ("formTemplateId".equalsIgnoreCase(key) && in.peek() != JsonToken.NULL) {
                try {
                    formTemplateId = in.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                }
                continue;
            }
            if ("medicalRecordId".equalsIgnoreCase(key) && in.peek() != JsonToken.NULL) {
                try {
                    medicalRecordId = in.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                }
                continue;
            }
            if ("type".equalsIgnoreCase(key) && in.peek() != JsonToken.NULL) {
                try {
                    type = in.nextString();
                } catch (Exception e) {
                    e.printStackTrace();
                    in.skipValue();
                }
                continue;
            }
            // unknown keys and null values are skipped
            in.skipValue();
        }
        // Consumes the closing brace so the reader is left just after this object.
        in.endObject();
    }
}
