package cn.elbefen.core.module.adapter;

import cn.elbefen.core.module.home.HospitalRegistrationDataList;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads HospitalRegistrationDataList, whatever the class name suggests.
 */
public class PatientPerDayByDoctorDataListAdapter extends TypeAdapter<HospitalRegistrationDataList> {
    @Override
    public void write(JsonWriter jsonWriter, HospitalRegistrationDataList hospitalRegistrationDataList) throws IOException {

    }

    /**
     * Always yields an object. If parsing fails with IOException, IllegalStateException or
     * NumberFormatException, the partly filled list is returned instead of an error. Other
     * exceptions still propagate.
     */
    @Override
    public HospitalRegistrationDataList read(JsonReader jsonReader) throws IOException {
        HospitalRegistrationDataList hospitalRegistrationDataList = new HospitalRegistrationDataList();
        try {
            hospitalRegistrationDataList.read(jsonReader);
        } catch (IOException io) {
        } catch (IllegalStateException illegalStateException) {
        } catch (NumberFormatException numberFormatException) {
        }
        return hospitalRegistrationDataList;
    }
}
