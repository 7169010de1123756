/*
 * Builds a list of per-day patient items from a JSON array; Gson uses the adapter class named in
 * @JsonAdapter whenever it handles this type.
 */
package cn.elbefen.core.module.home;

import cn.elbefen.core.module.adapter.PatientPerDayByDoctorDataListAdapter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@JsonAdapter(PatientPerDayByDoctorDataListAdapter.class)
public class HospitalRegistrationDataList {
    public List<PatientPerDayByDoctorDataItem> mList = new ArrayList<>();

    /**
     * Expects the reader at an array. Each element is parsed by the item's own read, which
     * consumes one whole object, and endArray then moves past the closing bracket. An empty array
     * leaves mList empty.
     */
    public void read(JsonReader in) throws IOException, IllegalStateException, NumberFormatException {
        in.beginArray();
        while (in.hasNext()) {
            PatientPerDayByDoctorDataItem item = new PatientPerDayByDoctorDataItem();
            item.read(in);
            mList.add(item);
        }
        in.endArray();
    }
}
