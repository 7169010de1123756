/*
 * Reads a search response object, made of a total count and a result list, by hand with a
 * streaming JsonReader. Gson is pointed at SearchDataListAdapter by the class annotation, and read
 * fills the two fields, handing each array element to SearchDataItem.read.
 */
package cn.elbefen.core.module.search;

import cn.elbefen.core.module.adapter.SearchDataListAdapter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@JsonAdapter(SearchDataListAdapter.class)
public class SearchDataList {
    public List<SearchDataItem> mSearchDataItem = new ArrayList<>(); //数据集合
    public int totalCount                       = 0; //总条数

    public void read(JsonReader reader) throws IOException, IllegalStateException, NumberFormatException {
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            // Keys match without regard to case; a null totalCount fails both tests and is skipped
            // by the else branch, so the count stays 0.
            if ("totalCount".equalsIgnoreCase(key) && reader.peek() != JsonToken.NULL) {
                try {
                    // If the value is not an int, for example 1.5, the exception is caught and
                    // skipValue consumes that value so the next name lines up.
                    totalCount = reader.nextInt();
                } catch (Exception e) {
                    e.printStackTrace();
                    reader.skipValue();
                }
                continue;
            }
            if ("resultList".equalsIgnoreCase(key) && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                while (reader.hasNext()) {
                    SearchDataItem searchDataItem = new SearchDataItem();
                    // Items are appended in array order; the list is never cleared, so calling
                    // read twice adds to the earlier results.
                    searchDataItem.read(reader);
                    mSearchDataItem.add(searchDataItem);
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }
}
