package cn.elbefen.core.module.adapter;

import cn.elbefen.core.module.search.SearchDataList;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter that fills a new SearchDataList straight from the stream.
 */
public class SearchDataListAdapter extends TypeAdapter<SearchDataList> {

    @Override
    public void write(JsonWriter out, SearchDataList value) throws IOException {

    }

    @Override
    public SearchDataList read(JsonReader in) throws IOException {
        SearchDataList result = new SearchDataList();
        // A read, state or number error ends parsing early and is passed on to the caller.
        try {
            result.read(in);
        } catch (IOException | IllegalStateException | NumberFormatException ex) {
            throw ex;
        }
        return result;
    }
}
