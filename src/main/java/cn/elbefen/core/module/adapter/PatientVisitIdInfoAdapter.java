package cn.elbefen.core.module.adapter;

import cn.elbefen.core.module.patient.PatientVisitIdInfo;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PatientVisitIdInfoAdapter extends TypeAdapter<PatientVisitIdInfo> {
    @Override
    public void write(JsonWriter jsonWriter, PatientVisitIdInfo patientVisitIdInfo) throws IOException {

    }

    /**
     * Returns a PatientVisitIdInfo even when parsing fails. IOException, IllegalStateException and
     * NumberFormatException are caught, and the partial result is returned.
     */
    @Override
    public PatientVisitIdInfo read(JsonReader jsonReader) throws IOException {
        PatientVisitIdInfo patientVisitIdInfo = new PatientVisitIdInfo();
        try {
            patientVisitIdInfo.read(jsonReader);
        } catch (IOException io) {
        } catch (IllegalStateException illegalStateException) {
        } catch (NumberFormatException numberFormatException) {
        }
        return patientVisitIdInfo;
    }
}
