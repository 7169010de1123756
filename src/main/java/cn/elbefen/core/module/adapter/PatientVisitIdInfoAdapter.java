/*
 * Gson TypeAdapter for PatientVisitIdInfo; read creates a fresh instance, has it consume the JSON
 * value from the reader, and returns it or a translated error.
 */
package cn.elbefen.core.module.adapter;

import cn.elbefen.core.module.patient.PatientVisitIdInfo;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PatientVisitIdInfoAdapter extends TypeAdapter<PatientVisitIdInfo> {
    @Override
    public void write(JsonWriter jsonWriter, PatientVisitIdInfo patientVisitIdInfo) throws IOException {

    }

    /**
     * Returns a PatientVisitIdInfo when parsing succeeds. IOException is rethrown, and
     * IllegalStateException and NumberFormatException are rethrown as JsonSyntaxException.
     */
    @Override
    public PatientVisitIdInfo read(JsonReader jsonReader) throws IOException {
        PatientVisitIdInfo patientVisitIdInfo = new PatientVisitIdInfo();
        try {
            // Gson expects a read to consume exactly one JSON value, so the delegated read must
            // leave the reader just past this object.
            patientVisitIdInfo.read(jsonReader);
        } catch (IOException io) {
            throw io;
        } catch (IllegalStateException illegalStateException) {
            throw new JsonSyntaxException(illegalStateException);
        } catch (NumberFormatException numberFormatException) {
            // Raised, for example, when nextLong reads a quoted value that is not a number.
            throw new JsonSyntaxException(numberFormatException);
        }
        return patientVisitIdInfo;
    }
}
