/*
 * Gson TypeAdapter that reads a HospitalRegistrationDataList by delegating to that object's read
 * method and converting its parse errors to JsonSyntaxException.
 */
package cn.elbefen.core.module.adapter;

import cn.elbefen.core.module.home.HospitalRegistrationDataList;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PatientPerDayByDoctorDataListAdapter extends TypeAdapter<HospitalRegistrationDataList> {
    @Override
    public void write(JsonWriter jsonWriter, HospitalRegistrationDataList hospitalRegistrationDataList) throws IOException {

    }

    /**
     * Returns the list when parsing succeeds. IOException is rethrown, and IllegalStateException
     * and NumberFormatException are rethrown as JsonSyntaxException.
     */
    @Override
    public HospitalRegistrationDataList read(JsonReader jsonReader) throws IOException {
        // Created empty for each call; the object is returned only after a successful read, and a
        // failed read discards it.
        HospitalRegistrationDataList hospitalRegistrationDataList = new HospitalRegistrationDataList();
        try {
            hospitalRegistrationDataList.read(jsonReader);
        } catch (IOException io) {
            throw io;
        } catch (IllegalStateException illegalStateException) {
            // Wrapping lets Gson callers handle every malformed-input case through
            // JsonSyntaxException instead of through the reader's runtime exceptions.
            throw new JsonSyntaxException(illegalStateException);
        } catch (NumberFormatException numberFormatException) {
            throw new JsonSyntaxException(numberFormatException);
        }
        return hospitalRegistrationDataList;
    }
}
